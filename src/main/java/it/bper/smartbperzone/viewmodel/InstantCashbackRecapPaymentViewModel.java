/*
 * Backs the payment recap of an instant cashback. One request fetches the recap for an id, and
 * another starts the payment and returns data for a web view. Both take the cashback id as the
 * emitted value, so no fields are shared and the two calls are independent. Callers observe the
 * matching LiveData to get results.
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
import it.bper.model.server.instant_cashback.InstantCashbackRecapPayment;
import it.bper.model.server.instant_cashback.InstantCashbackWebViewData;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CityRepository;

public class InstantCashbackRecapPaymentViewModel extends AndroidViewModel {

    private final MutableLiveData<Integer> instantCashbackInitPaymentRequest;
    private final LiveData<GenericResponse<InstantCashbackWebViewData>> instantCashbackInitPaymentResponse;
    private final MutableLiveData<Integer> instantCashbackRecapRequest;
    private final LiveData<GenericResponse<InstantCashbackRecapPayment>> instantCashbackRecapResponse;

    public InstantCashbackRecapPaymentViewModel(@NonNull Application application) {
        super(application);

        UserKey userKey = Shared.getUserData(application);

        instantCashbackRecapRequest = new MutableLiveData<>();
        instantCashbackInitPaymentRequest = new MutableLiveData<>();

        // switchMap drops the previous repository LiveData when a new id arrives, so only the
        // latest call's result reaches observers.
        instantCashbackInitPaymentResponse = Transformations.switchMap(instantCashbackInitPaymentRequest, input -> CityRepository.getInstance().instantCashbackInitPayment(userKey, input));
        instantCashbackRecapResponse = Transformations.switchMap(instantCashbackRecapRequest, input -> CityRepository.getInstance().getInstantCashbackRecap(userKey, input));
    }

    public LiveData<GenericResponse<InstantCashbackRecapPayment>> getInstantCashbackRecapObservable() {
        return instantCashbackRecapResponse;
    }

    /**
     * Despite its name this returns nothing; the recap arrives through
     * getInstantCashbackRecapObservable.
     */
    public void getInstantCashbackRecap(int instantCashbackId) {
        instantCashbackRecapRequest.setValue(instantCashbackId);
    }

    public LiveData<GenericResponse<InstantCashbackWebViewData>> getInstantCashbackInitPaymentObservable() {
        return instantCashbackInitPaymentResponse;
    }

    /**
     * Must be called on the main thread, as setValue requires; the outcome appears on
     * getInstantCashbackInitPaymentObservable.
     */
    public void instantCashbackInitPayment(int instantCashbackId) {
        instantCashbackInitPaymentRequest.setValue(instantCashbackId);
    }
}
