/*
 * Loads the pay notification list. refreshNotifications sets a trigger that carries no data, and a
 * switchMap calls PayNotificationsRepository with the current pay auth data, a fixed offset of 0
 * and a size of 20. The result is delivered on getNotificationsListResponse while it is observed.
 */
package it.bper.smartbperzone.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.helper.PayShared;
import it.bper.smartbperzone.pay.repositories.PayNotificationsRepository;
import it.bper.smartbperzone.pay.server.model.PayNotification;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

import java.util.List;

public class PayNotificationsViewModel extends AndroidViewModel {

    private static final String TAG = OrdersViewModel.class.getSimpleName();

    @NonNull
    private final MutableLiveData<Void> notificationsListRequest = new MutableLiveData<>();
    @NonNull
    private final LiveData<GenericResponse<List<PayNotification>>> notificationsListResponse;


    public PayNotificationsViewModel(@NonNull Application application) {
        super(application);

        this.notificationsListResponse = Transformations.switchMap(notificationsListRequest, test -> {
            // Only the first 20 notifications are ever requested. There is no offset field, so
            // older entries cannot be paged in from here.
            return PayNotificationsRepository.getInstance().getNotificationsList(PayShared.getAuthData(application), 0, 20);
        });
    }

    @NonNull
    public LiveData<GenericResponse<List<PayNotification>>>getNotificationsListResponse() {
        return notificationsListResponse;
    }

    public void refreshNotifications() {
        // Each call reloads even though the value is the same null each time, because setValue
        // always dispatches.
        notificationsListRequest.setValue(null);
    }
}
