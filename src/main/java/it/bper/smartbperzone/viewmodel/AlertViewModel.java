/*
 * Loads the alert list on demand: each getAlerts call pushes a value into alertsRequest, and the
 * switchMap turns it into a fresh CatalogRepository.getAlerts call whose result is exposed through
 * alertsResponse.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.Alert;
import it.bper.smartbperzone.repositories.CatalogRepository;

import java.util.List;

public class AlertViewModel extends AndroidViewModel {

    public MutableLiveData<Void> alertsRequest;
    public LiveData<GenericResponse<List<Alert>>> alertsResponse;

    public AlertViewModel(@NonNull Application application) {
        super(application);

        alertsRequest = new MutableLiveData<>();
        // The repository always gets a fixed true flag from this model, whoever calls it, and the
        // lambda runs only while the response has an active observer.
        alertsResponse = Transformations.switchMap(alertsRequest,
                input -> CatalogRepository.getInstance().getAlerts(application,true));
    }

    public LiveData<GenericResponse<List<Alert>>> getAlertsResponse() {
        return alertsResponse;
    }

    public void getAlerts() {
        // A null value still counts as a new emission, so repeated calls each start another fetch.
        alertsRequest.setValue(null);
    }
}
