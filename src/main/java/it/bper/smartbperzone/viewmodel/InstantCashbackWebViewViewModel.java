/*
 * Checks the state of a transaction by its code: checkTransaction emits the code into a request
 * LiveData, and a switchMap turns it into a repository call for the user read at construction,
 * whose result getTransactionCheckObservable exposes.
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
import it.bper.model.server.instant_cashback.InstantCashbackTransactionCheck;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CityRepository;

public class InstantCashbackWebViewViewModel extends AndroidViewModel {

    private final MutableLiveData<String> transactionCheckRequest;
    private final LiveData<GenericResponse<InstantCashbackTransactionCheck>> transactionCheckResponse;

    public InstantCashbackWebViewViewModel(@NonNull Application application) {
        super(application);
        UserKey userKey = Shared.getUserData(application);

        transactionCheckRequest = new MutableLiveData<>();
        transactionCheckResponse = Transformations.switchMap(transactionCheckRequest, input -> CityRepository.getInstance().checkTransaction(userKey, input));
    }

    /**
     * Each call starts a new check while the response is observed, even with the same code, and a
     * newer code replaces the output of the pending one.
     */
    public void checkTransaction(String transactionCode) {
        transactionCheckRequest.setValue(transactionCode);
    }

    public LiveData<GenericResponse<InstantCashbackTransactionCheck>> getTransactionCheckObservable() {
        return transactionCheckResponse;
    }
}
