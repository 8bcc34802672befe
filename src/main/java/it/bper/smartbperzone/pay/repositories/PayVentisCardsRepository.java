/*
 * Wraps three card calls (list, add, remove) in LiveData so a caller can observe a loading state
 * and then a success or error result. Each method creates a new MutableLiveData, sets it to
 * loading at once, starts an asynchronous Retrofit call through PayVentisApiCall and returns the
 * LiveData before that call finishes. A single shared instance comes from getInstance, and it
 * holds no other state, so calls never share results. A request that gets no response becomes
 * UNDEFINED_ERROR with an empty message, while an HTTP error keeps the server's status code and
 * message.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.UserKey;
import it.bper.smartbperzone.pay.result.PayResultCode;
import it.bper.smartbperzone.pay.server.api.PayVentisApiCall;
import it.bper.smartbperzone.pay.server.model.PayVentisBaseResult;
import it.bper.smartbperzone.pay.server.model.PayVentisCard;
import it.bper.smartbperzone.pay.server.model.PayVentisCardRequest;
import it.bper.smartbperzone.pay.server.model.PayVentisCardsResult;
import it.bper.smartbperzone.pay.server.model.PayVentisRemoveCardRequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayVentisCardsRepository {

    /**
     * Volatile, so the double-checked locking in getInstance hands other threads a fully built
     * instance.
     */
    private static volatile PayVentisCardsRepository INSTANCE;

    /**
     * The check without a lock skips synchronization once the instance exists. The second check
     * inside the lock stops two threads that both saw null from each creating an instance.
     */
    public static PayVentisCardsRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (PayVentisCardsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayVentisCardsRepository();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Private, so getInstance is the only way to get an instance.
     */
    private PayVentisCardsRepository() {
    }

    /**
     * The session id and user token are read from userKey before the call starts, so userKey must
     * not be null.
     */
    public LiveData<GenericResponse<List<PayVentisCard>>> getCardsList(UserKey userKey) {
        final MutableLiveData<GenericResponse<List<PayVentisCard>>> responseData = new MutableLiveData<>();

        // LiveData.setValue only accepts calls on the main thread, so this method must be called
        // there. Observers see loading before any result arrives.
        responseData.setValue(GenericResponse.loading());

        PayVentisApiCall.getCardsList(userKey.getSessionId(), userKey.getUserToken(),
                new Callback<PayVentisCardsResult>() {
                    @Override
                    public void onResponse(Call<PayVentisCardsResult> call, Response<PayVentisCardsResult> response) {
                        // An HTTP 200 whose body or card list is null still counts as an error,
                        // with code 200 and the response message. A success therefore always
                        // carries a non-null list.
                        if (response.isSuccessful() && response.body() != null && response.body().getCards() != null) {
                            responseData.setValue(GenericResponse.success(response.body().getCards(), response.message()));
                        } else {
                            responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<PayVentisCardsResult> call, Throwable t) {
                        // A request that got no response has no HTTP status, so the code is -1
                        // from UNDEFINED_ERROR and the message is empty. PayResultHandler then
                        // falls back to its generic undefined-error text.
                        responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
                    }
                });

        return responseData;
    }

    /**
     * The request object is sent unchanged. A success carries null data because only the outcome
     * matters to the observer.
     */
    public LiveData<GenericResponse<Void>> addCard(PayVentisCardRequest cardRequest) {
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        responseData.setValue(GenericResponse.loading());

        PayVentisApiCall.addCard(cardRequest,
                new Callback<PayVentisBaseResult>() {
                    @Override
                    public void onResponse(Call<PayVentisBaseResult> call, Response<PayVentisBaseResult> response) {
                        // Unlike getCardsList, this only needs a non-null body and does not read
                        // any of its fields.
                        if (response.isSuccessful() && response.body() != null) {
                            responseData.setValue(GenericResponse.success(null, response.message()));
                        } else {
                            responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<PayVentisBaseResult> call, Throwable t) {
                        responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
                    }
                });

        return responseData;
    }

    /**
     * Follows the same loading, then success or error, sequence as addCard.
     */
    public LiveData<GenericResponse<Void>> removeCard(PayVentisRemoveCardRequest removeCardRequest) {
        final MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        responseData.setValue(GenericResponse.loading());

        PayVentisApiCall.removeCard(removeCardRequest,
                new Callback<PayVentisBaseResult>() {
                    @Override
                    public void onResponse(Call<PayVentisBaseResult> call, Response<PayVentisBaseResult> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            responseData.setValue(GenericResponse.success(null, response.message()));
                        } else {
                            responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<PayVentisBaseResult> call, Throwable t) {
                        responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
                    }
                });

        return responseData;
    }
}
