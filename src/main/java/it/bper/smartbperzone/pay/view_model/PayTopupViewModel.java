/*
 * Runs a pay top-up: topup stores the request, and a switchMap sends it with the pay auth data
 * read at that moment to PayTopupRepository, publishing the PayTopupResponse on getTopupResponse.
 * A new topup call replaces the pending source, so only the latest result reaches observers.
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
import it.bper.smartbperzone.pay.repositories.PayTopupRepository;
import it.bper.smartbperzone.pay.server.model.PayTopupRequest;
import it.bper.smartbperzone.pay.server.model.PayTopupResponse;

public class PayTopupViewModel extends AndroidViewModel {

    @NonNull
    private final MutableLiveData<PayTopupRequest> topupRequest = new MutableLiveData<>();

    @NonNull
    private final LiveData<GenericResponse<PayTopupResponse>> topupResponse;

    public PayTopupViewModel(@NonNull Application application) {
        super(application);

        this.topupResponse = Transformations.switchMap(topupRequest, input -> {
            return PayTopupRepository.getInstance().topup(PayShared.getAuthData(application), input);
        });
    }

    public LiveData<GenericResponse<PayTopupResponse>> getTopupResponse() {
        return topupResponse;
    }

    public void topup(PayTopupRequest request) {
        // Setting an equal request again still fires, so a repeated call sends a second top-up.
        topupRequest.setValue(request);
    }
}
