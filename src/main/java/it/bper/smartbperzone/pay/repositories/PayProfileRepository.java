/*
 * Singleton for profile updates that sends a new name or a profile image and returns a status-only
 * LiveData for each. Both calls go through PayBaseCallback, because neither response is read for a
 * body.
 */
package it.bper.smartbperzone.pay.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.smartbperzone.pay.server.PayBaseCallback;
import it.bper.smartbperzone.pay.server.api.PayApiCall;
import it.bper.smartbperzone.pay.server.model.PayUpdateNameRequest;

import java.io.File;

public class PayProfileRepository {

    private static volatile PayProfileRepository INSTANCE;
    public static PayProfileRepository getInstance() {

        if (INSTANCE == null) {
            synchronized (PayProfileRepository.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PayProfileRepository();
                }
            }
        }
        return INSTANCE;
    }

    private PayProfileRepository() {}

    public LiveData<GenericResponse<Void>> updateName(String sessionToken, PayUpdateNameRequest request) {

        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        // The request object is forwarded unchanged; building the name fields is left to the
        // caller.
        PayApiCall.updateName(sessionToken, request, new PayBaseCallback(responseData));

        return responseData;
    }

    /**
     * The image File is handed to PayApiCall as is; any resizing or checking of the file has to
     * happen before this call.
     */
    public LiveData<GenericResponse<Void>> updateImage(String sessionToken, File image) {
        MutableLiveData<GenericResponse<Void>> responseData = new MutableLiveData<>();

        PayApiCall.updateImage(sessionToken, image, new PayBaseCallback(responseData));

        return responseData;
    }
}
