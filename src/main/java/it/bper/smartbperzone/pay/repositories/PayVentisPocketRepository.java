/*
 * Fetches the user's pocket balance and exposes it as LiveData, which holds loading at first and
 * later the PayPocketBalance or an error. It is a lazily created singleton that follows the same
 * pattern as the card repository: PayVentisApiCall runs the request asynchronously, and the
 * LiveData is returned before the request completes.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.UserKey;
import it.bper.smartbperzone.pay.result.PayResultCode;
import it.bper.smartbperzone.pay.server.api.PayVentisApiCall;
import it.bper.smartbperzone.pay.server.model.PayPocketBalance;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayVentisPocketRepository {

    private static volatile PayVentisPocketRepository INSTANCE;

    public static PayVentisPocketRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (PayVentisPocketRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayVentisPocketRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayVentisPocketRepository() {
    }

    /**
     * Must be called on the main thread because loading is set with setValue. The session id and
     * user token come from userKey.
     */
    public LiveData<GenericResponse<PayPocketBalance>> getPocketBalance(UserKey userKey) {
        final MutableLiveData<GenericResponse<PayPocketBalance>> responseData = new MutableLiveData<>();

        responseData.setValue(GenericResponse.loading());

        PayVentisApiCall.getPocketbalance(userKey.getSessionId(), userKey.getUserToken(),
                new Callback<PayPocketBalance>() {
                    @Override
                    public void onResponse(Call<PayPocketBalance> call, Response<PayPocketBalance> response) {
                        // The whole response body becomes the success data. An HTTP error or a
                        // missing body becomes an error carrying the HTTP status and message.
                        if (response.isSuccessful() && response.body() != null) {
                            responseData.setValue(GenericResponse.success(response.body(), response.message()));
                        } else {
                            responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(Call<PayPocketBalance> call, Throwable t) {
                        // With no response, the code is -1 and the message is empty.
                        responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
                    }
                });

        return responseData;
    }
}
