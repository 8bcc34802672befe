/*
 * Maps a wallet reply that carries a list onto LiveData states, sharing PayBaseCallback's error
 * and failure rules.
 */
package it.bper.smartbperzone.pay.server;

import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.smartbperzone.pay.server.model.PayListResult;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Like PayBaseCallback, for wallet calls that return a list: SUCCESS carries the list of the
 * reply, empty when the reply has none.
 */
public class PayGenericListCallback<T> implements Callback<PayListResult<T>> {

    private final MutableLiveData<GenericResponse<List<T>>> liveData;

    /**
     * LOADING is posted at construction, so create it on the main thread just before enqueueing
     * the call.
     */
    public PayGenericListCallback(MutableLiveData<GenericResponse<List<T>>> liveData) {
        this.liveData = liveData;
        liveData.setValue(GenericResponse.loading());
    }

    @Override
    public void onResponse(Call<PayListResult<T>> call, Response<PayListResult<T>> response) {
        ServerError error = PayBaseCallback.getError(response);
        if (error == null) {
            // Reaching this branch means getError saw a 2xx reply with a body, so body() is
            // non-null.
            List<T> result = response.body().getResult();
            // A missing list becomes a new empty ArrayList, so observers never get null on
            // success; a reply with only an OK resultCode yields [].
            liveData.setValue(GenericResponse.success(result != null ? result : new ArrayList<T>(), response.message()));
        } else {
            liveData.setValue(GenericResponse.error(error));
        }
    }

    @Override
    public void onFailure(Call<PayListResult<T>> call, Throwable t) {
        // Every transport failure gives the same error whatever the Throwable was.
        liveData.setValue(GenericResponse.error(PayBaseCallback.getFailure()));
    }
}
