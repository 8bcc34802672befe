/*
 * Loads the detail of one instant cashback for the current user: refreshInstantCashbackDetail
 * emits the id into a request LiveData, and a switchMap turns each id into a repository call whose
 * result the observable exposes.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.UserKey;
import it.bper.model.server.instant_cashback.InstantCashbackDetail;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CityRepository;

public class InstantCashbackDetailViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> instantCashbackDetailRequest;
    private final LiveData<GenericResponse<InstantCashbackDetail>> instantCashbackDetailResponse;

    public InstantCashbackDetailViewModel(@NonNull Application application) {
        super(application);
        // Read once at construction and captured by the lambda for every request.
        UserKey userKey = Shared.getUserData(application);

        instantCashbackDetailRequest = new MutableLiveData<>();
        instantCashbackDetailResponse = Transformations.switchMap(instantCashbackDetailRequest, input -> CityRepository.getInstance().getInstantCashbackDetail(userKey, input));
    }

    public LiveData<GenericResponse<InstantCashbackDetail>> getInstantCashbackDetailObservable() { return instantCashbackDetailResponse; }

    /**
     * setValue must run on the main thread, and emitting the same id again still starts a new
     * call.
     */
    public void refreshInstantCashbackDetail(int instantCashbackId) { instantCashbackDetailRequest.setValue(instantCashbackId); }
}
