/*
 * Fetches app information through AppInfoApiCall and hands it over as LiveData: getAppInfo returns
 * a new LiveData at once, and the callback later fills it with success or with a ServerError.
 */
package it.bper.smartbperzone.repositories;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.AppInfo;
import it.bper.smartbperzone.server.AppInfoApiCall;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppInfoRepository {
    /**
     * Created lazily under a lock in getInstance; volatile keeps the unlocked first check from
     * seeing a partly constructed instance.
     */
    private static volatile AppInfoRepository INSTANCE = null;

    public static AppInfoRepository getInstance() {
        if (INSTANCE == null) {
            synchronized (AppInfoRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppInfoRepository();
                }
            }
        }
        return INSTANCE;
    }

    private AppInfoRepository() {
    }

    public LiveData<GenericResponse<AppInfo>> getAppInfo() {

        // No loading value is set, so observers receive nothing until the callback runs, unlike
        // the methods of AddressRepository.
        final MutableLiveData<GenericResponse<AppInfo>> responseData = new MutableLiveData<>();

        AppInfoApiCall.getAppInfo(new Callback<AppInfo>() {
            @Override
            public void onResponse(@NonNull Call<AppInfo> call,
                    @NonNull Response<AppInfo> response) {
                // A non-2xx response has no body here and emits an error: the splash waits for
                // an answer before routing.
                if(response.body() != null) {
                    // Success depends only on a non-null body; isSuccessful is not consulted.
                    responseData.setValue(GenericResponse.success(response.body(), response.message()));
                } else {
                    responseData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<AppInfo> call, @NonNull Throwable t) {
                // Transport failures carry no HTTP status, so the ServerError wraps the Throwable
                // instead.
                responseData.setValue(
                        GenericResponse.error(new ServerError(t))
                );
            }
        });

        return responseData;
    }
}
