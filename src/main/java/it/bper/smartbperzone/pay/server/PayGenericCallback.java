/*
 * Maps a wallet reply that carries one result onto LiveData states, using PayBaseCallback's error
 * rules and its failure value so every wallet call reports errors alike.
 */
package it.bper.smartbperzone.pay.server;

import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.smartbperzone.pay.server.model.PayResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Like PayBaseCallback, for wallet calls that return one object: SUCCESS carries the result of
 * the reply, which may be null.
 */
public class PayGenericCallback<T> implements Callback<PayResult<T>> {

    private final MutableLiveData<GenericResponse<T>> liveData;

    /**
     * LOADING is set here, so build the callback on the main thread right before enqueueing;
     * setValue from another thread throws.
     */
    public PayGenericCallback(MutableLiveData<GenericResponse<T>> liveData) {
        this.liveData = liveData;
        liveData.setValue(GenericResponse.loading());
    }

    @Override
    public void onResponse(Call<PayResult<T>> call, Response<PayResult<T>> response) {
        ServerError error = PayBaseCallback.getError(response);
        if (error == null) {
            // getError returns null only for a 2xx reply with a body, so body() cannot be null
            // here.
            liveData.setValue(GenericResponse.success(response.body().getResult(), response.message()));
        } else {
            liveData.setValue(GenericResponse.error(error));
        }
    }

    @Override
    public void onFailure(Call<PayResult<T>> call, Throwable t) {
        // The Throwable is not read, so every transport failure posts the same error.
        liveData.setValue(GenericResponse.error(PayBaseCallback.getFailure()));
    }
}
