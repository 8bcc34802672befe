/*
 * Loads the pocket balance on demand: getBalance emits a null value, and the switchMap built in
 * the constructor responds by asking the PayVentisPocketRepository singleton for the balance of
 * the user read from Shared, publishing the result through getPocketBalanceResponse.
 */
package it.bper.smartbperzone.pay.view_model;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.pay.repositories.PayVentisPocketRepository;
import it.bper.smartbperzone.pay.server.model.PayPocketBalance;

public class PayVentisPocketViewModel extends AndroidViewModel {

    private final MutableLiveData<Void> pocketBalanceRequest = new MutableLiveData<>();
    private final LiveData<GenericResponse<PayPocketBalance>> pocketBalanceResponse;



    public LiveData<GenericResponse<PayPocketBalance>> getPocketBalanceResponse() {
        return pocketBalanceResponse;
    }

    public PayVentisPocketViewModel(@NonNull Application application) {
        super(application);

        pocketBalanceResponse = Transformations.switchMap(pocketBalanceRequest, nothing ->
                PayVentisPocketRepository.getInstance().getPocketBalance(
                        Shared.getUserData(application.getApplicationContext())
                )
            );
    }

    /**
     * Every call triggers a fresh request, even though the emitted value is always null.
     */
    public void getBalance() {
        pocketBalanceRequest.setValue(null);
    }

}
