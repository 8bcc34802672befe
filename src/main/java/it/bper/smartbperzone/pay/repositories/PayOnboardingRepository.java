/*
 * Singleton for onboarding that requests a card through PayApiCall and loads terms through a
 * separate API client. getCard follows the usual pattern of handing its LiveData to
 * PayBaseCallback. getTerms instead handles the Retrofit response itself and maps it onto
 * GenericResponse states.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.smartbperzone.pay.result.PayResultCode;
import it.bper.smartbperzone.pay.server.PayBaseCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.api.PayVentisAppApiCall;
import it.bper.smartbperzone.pay.server.model.PayOnboardingRequest;
import it.bper.smartbperzone.pay.server.model.PayVentisTerms;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayOnboardingRepository {

    private static volatile PayOnboardingRepository INSTANCE;

    public static PayOnboardingRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayOnboardingRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayOnboardingRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayOnboardingRepository() {
    }

    public LiveData<GenericResponse<Void>> getCard(String sessionToken, PayOnboardingRequest onboardingRequest) {

        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        // The card request yields no body, so PayBaseCallback reports only success or error.
        PayApiCall.onboardingCardRequest(sessionToken, onboardingRequest, new PayBaseCallback(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<PayVentisTerms>> getTerms() {

        MutableLiveData<GenericResponse<PayVentisTerms>> responseData = new MutableLiveData<>();

        // Loading is set synchronously before the request starts, so an observer shows progress
        // straight away. LiveData.setValue must be called on the main thread, so getTerms has to
        // be called from there.
        responseData.setValue(GenericResponse.loading());

        PayVentisAppApiCall.getTerms(new Callback<PayVentisTerms>() {
            @Override
            public void onResponse(Call<PayVentisTerms> call, Response<PayVentisTerms> response) {

                // Success requires both a 2xx status and a non-null body. A 2xx reply with an
                // empty body therefore falls into the error branch with its own HTTP code.
                if (response.isSuccessful() && response.body() != null) {
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    // The HTTP status and message become the ServerError; a 404 reply, for
                    // example, yields a ServerError with code 404.
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<PayVentisTerms> call, Throwable t) {

                // On transport failures the Throwable is not passed on; observers get
                // PayResultCode.UNDEFINED_ERROR with an empty message.
                responseData.setValue(GenericResponse.error(new ServerError(PayResultCode.UNDEFINED_ERROR.getCode(), "")));
            }
        });


        return responseData;
    }

}
