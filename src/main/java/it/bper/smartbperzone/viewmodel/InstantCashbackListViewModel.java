/*
 * Feeds the instant cashback list screen with two independent feeds: the sections of cashbacks and
 * the cashbacks still to pay. Each refresh method emits null into its own request LiveData, and a
 * switchMap maps that to a repository call for the user read at construction. The two feeds share
 * no state, so they can be refreshed in any order.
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
import it.bper.model.server.instant_cashback.InstantCashbackSection;
import it.bper.model.server.instant_cashback.InstantCashbackToPay;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CityRepository;

import java.util.List;

public class InstantCashbackListViewModel extends AndroidViewModel {

    private final MutableLiveData<Void> instantCashbackListRequest;
    private final LiveData<GenericResponse<List<InstantCashbackSection>>> instantCashbackListResponse;

    private final MutableLiveData<Void> instantCashbackToPayRequest;
    private final LiveData<GenericResponse<List<InstantCashbackToPay>>> instantCashbackToPayResponse;

    public InstantCashbackListViewModel(@NonNull Application application) {
        super(application);

        UserKey userKey = Shared.getUserData(application);

        instantCashbackListRequest = new MutableLiveData<>();
        instantCashbackToPayRequest = new MutableLiveData<>();

        // The input is ignored, because the Void request only signals that a fresh call is wanted.
        instantCashbackToPayResponse = Transformations.switchMap(instantCashbackToPayRequest, input -> CityRepository.getInstance().getInstantCashbackToPay(userKey));
        instantCashbackListResponse = Transformations.switchMap(instantCashbackListRequest, input -> CityRepository.getInstance().getInstantCashbackList(userKey));
    }

    public LiveData<GenericResponse<List<InstantCashbackSection>>> getInstantCashbackListObservable() { return instantCashbackListResponse; }

    public LiveData<GenericResponse<List<InstantCashbackToPay>>> getInstantCashbackToPayObservable() { return instantCashbackToPayResponse; }

    /**
     * Setting null still counts as a change, so repeated refreshes each start a new call while the
     * response is observed.
     */
    public void refreshInstantCashbackToPay() { instantCashbackToPayRequest.setValue(null); }

    public void refreshInstantCashbackList() { instantCashbackListRequest.setValue(null); }
}
