/*
 * Updates the pay profile: updateName and updateImage each store their argument in a request
 * LiveData, and a switchMap passes it with the current pay auth data to PayProfileRepository. Name
 * and image use separate triggers and separate Void results, so both can be pending at once and
 * each caller observes its own response.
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
import it.bper.smartbperzone.pay.repositories.PayProfileRepository;
import it.bper.smartbperzone.pay.server.model.PayUpdateNameRequest;
import it.bper.smartbperzone.viewmodel.OrdersViewModel;

import java.io.File;

public class PayProfileViewModel extends AndroidViewModel {

    private static final String TAG = OrdersViewModel.class.getSimpleName();

    @NonNull
    private final MutableLiveData<PayUpdateNameRequest> updateNameRequest = new MutableLiveData<>();
    @NonNull
    private final MutableLiveData<File> updateImageRequest = new MutableLiveData<>();

    @NonNull
    private final LiveData<GenericResponse<Void>> updateNameResponse;
    @NonNull
    private final LiveData<GenericResponse<Void>> updateImageResponse;


    public PayProfileViewModel(@NonNull Application application) {
        super(application);

        this.updateNameResponse = Transformations.switchMap(updateNameRequest, input -> {
            return PayProfileRepository.getInstance().updateName(PayShared.getAuthData(application), input);
        });

        this.updateImageResponse = Transformations.switchMap(updateImageRequest, input -> {
            // The File is handed to the repository as it is. It must still exist when the
            // switchMap runs, which can be later than the updateImage call if the response is not
            // yet observed.
            return PayProfileRepository.getInstance().updateImage(PayShared.getAuthData(application), input);
        });
    }

    @NonNull
    public LiveData<GenericResponse<Void>>getUpdateNameResponse() {
        return updateNameResponse;
    }

    @NonNull
    public LiveData<GenericResponse<Void>>getUpdateImageResponse() {
        return updateImageResponse;
    }

    public void updateName(PayUpdateNameRequest request) {
        updateNameRequest.setValue(request);
    }

    public void updateImage(File file) {
        updateImageRequest.setValue(file);
    }
}
