/*
 * Fetches the list of mobile operators through PayOperatorsRepository. getOperators fires a null
 * trigger, and a switchMap makes the call with the pay auth data read at that time, publishing the
 * result on getOperatorsListResponse.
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
import it.bper.smartbperzone.pay.repositories.PayOperatorsRepository;
import it.bper.smartbperzone.pay.server.model.PayMobileOperator;

import java.util.List;

public class PayOperatorsViewModel extends AndroidViewModel {

    @NonNull
    private final MutableLiveData<Void> operatorsListRequest = new MutableLiveData<>();

    @NonNull
    private final LiveData<GenericResponse<List<PayMobileOperator>>> operatorsListResponse;

    public PayOperatorsViewModel(@NonNull Application application) {
        super(application);

        this.operatorsListResponse = Transformations.switchMap(operatorsListRequest, aVoid -> {
            // The trigger value aVoid is unused; the repository call takes only the auth data, so
            // every trigger sends the same request.
            return PayOperatorsRepository.getInstance().getOperators(PayShared.getAuthData(application));
        });
    }

    public LiveData<GenericResponse<List<PayMobileOperator>>> getOperatorsListResponse() {
        return operatorsListResponse;
    }

    public void getOperators() {
        operatorsListRequest.setValue(null);
    }
}
