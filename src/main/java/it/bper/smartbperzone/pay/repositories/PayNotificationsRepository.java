/*
 * Singleton with a single call that loads a page of notifications into a new LiveData per request.
 * The callback given to PayApiCall fills that LiveData once the list arrives.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayGenericListCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayNotification;

import java.util.List;

public class PayNotificationsRepository {

    private static volatile PayNotificationsRepository INSTANCE;
    public static PayNotificationsRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayNotificationsRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayNotificationsRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayNotificationsRepository() {}

    /**
     * offset and limit are forwarded as given, and each call returns its own LiveData, so earlier
     * pages are not merged into it.
     */
    public LiveData<GenericResponse<List<PayNotification>>> getNotificationsList(String sessionToken, Integer offset, Integer limit) {

        MutableLiveData<GenericResponse<List<PayNotification>>> responseData = new MutableLiveData<>();

        PayApiCall.getNotifications(sessionToken, offset, limit, new PayGenericListCallback<>(responseData));

        return responseData;
    }

}
