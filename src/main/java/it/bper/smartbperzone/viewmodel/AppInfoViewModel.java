/*
 * Fetches app information on demand: setAppInfo fires a request through appInfoRequest, and
 * appInfoResponse switches to the LiveData returned by AppInfoRepository.getAppInfo for each
 * request.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.AppInfo;
import it.bper.smartbperzone.repositories.AppInfoRepository;

public class AppInfoViewModel extends AndroidViewModel {

    private final MutableLiveData<AppInfo> appInfoRequest;
    private final LiveData<GenericResponse<AppInfo>> appInfoResponse;

    public AppInfoViewModel(@NonNull Application application) {
        super(application);

        appInfoRequest = new MutableLiveData<>();
        // The input is ignored, so the request carries no data, and switchMap drops the previous
        // repository LiveData whenever a new request arrives.
        appInfoResponse = Transformations.switchMap(appInfoRequest, input ->
                AppInfoRepository.getInstance().getAppInfo());
    }

    public void setAppInfo() {
        // Sets no data; the null emission only triggers another fetch.
        appInfoRequest.setValue(null);
    }

    public LiveData<GenericResponse<AppInfo>> getAppInfoResponse() {
        return appInfoResponse;
    }
}
