/*
 * Singleton that exposes the feed and the like and unlike actions as LiveData. Each call makes a
 * fresh MutableLiveData, gives it to a PayApiCall callback, and returns it before the request
 * completes. The class holds no state apart from its lazily created instance.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayBaseCallback;
import it.bper.smartbperzone.pay.server.PayGenericListCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayFeed;

import java.util.List;

public class PayFeedRepository {

    /**
     * The volatile field and the double check below make sure only one instance is ever created
     * across threads.
     */
    private static volatile PayFeedRepository INSTANCE;
    public static PayFeedRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayFeedRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayFeedRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayFeedRepository() {}

    /**
     * offset and limit are forwarded unchanged, so paging is controlled entirely by the caller,
     * for example offset 20 with limit 10 for the third page of 10.
     */
    public LiveData<GenericResponse<List<PayFeed>>> getFeed(String sessionToken, Integer offset, Integer limit) {

        MutableLiveData<GenericResponse<List<PayFeed>>> responseData = new MutableLiveData<>();

        PayApiCall.getFeed(sessionToken, offset, limit, new PayGenericListCallback<>(responseData));

        return responseData;
    }

    /**
     * Like and unlike both take the feed item id and return no body, so only the status reaches
     * the LiveData.
     */
    public LiveData<GenericResponse<Void>> like(String sessionToken, Long id) {

        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.like(sessionToken, id, new PayBaseCallback(responseData));

        return responseData;
    }

    public LiveData<GenericResponse<Void>> unlike(String sessionToken, Long id) {

        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.unlike(sessionToken, id, new PayBaseCallback(responseData));

        return responseData;
    }

}
