/*
 * Singleton with one call that performs a top-up and exposes its PayTopupResponse through a new
 * LiveData filled by PayGenericCallback.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayGenericCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayTopupRequest;
import it.bper.smartbperzone.pay.server.model.PayTopupResponse;

public class PayTopupRepository {

    private static volatile PayTopupRepository INSTANCE;

    public static PayTopupRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayTopupRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayTopupRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayTopupRepository() {
    }

    /**
     * The request is forwarded without changes, and each call gets a separate LiveData, so
     * parallel top-ups do not overwrite each other's results.
     */
    public LiveData<GenericResponse<PayTopupResponse>> topup(String sessionToken, PayTopupRequest request) {

        MutableLiveData<GenericResponse<PayTopupResponse>> responseData = new MutableLiveData<>();

        PayApiCall.topup(sessionToken, request, new PayGenericCallback<>(responseData));

        return responseData;
    }

}
