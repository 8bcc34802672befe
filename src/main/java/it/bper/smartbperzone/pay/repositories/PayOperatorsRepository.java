/*
 * Singleton that loads the list of mobile operators into a new LiveData on each call, filled by a
 * list callback.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayGenericListCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayMobileOperator;

import java.util.List;

public class PayOperatorsRepository {

    private static volatile PayOperatorsRepository INSTANCE;

    public static PayOperatorsRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayOperatorsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayOperatorsRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayOperatorsRepository() {
    }

    /**
     * Only the session token is sent, so every call requests the full operator list with no
     * paging.
     */
    public LiveData<GenericResponse<List<PayMobileOperator>>> getOperators(String sessionToken) {

        MutableLiveData<GenericResponse<List<PayMobileOperator>>> responseData = new MutableLiveData<>();

        PayApiCall.getMobileOperators(sessionToken, new PayGenericListCallback<>(responseData));

        return responseData;
    }

}
