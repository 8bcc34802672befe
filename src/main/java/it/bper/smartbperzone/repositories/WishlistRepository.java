/*
 * Reads and changes the signed-in user's wishlist on the server through ApiCall, and reports each
 * result as LiveData of GenericResponse. The session id and user token in the UserKey authenticate
 * every call. Each method sets loading, starts the asynchronous request and returns at once, and
 * the callback later stores either success or an error built from a ServerError.
 */
package it.bper.smartbperzone.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.Prod;
import it.bper.model.server.UserKey;
import it.bper.smartbperzone.server.ApiCall;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishlistRepository {

    /**
     * The holder class is initialised only when getInstance first touches it, which gives a lazy,
     * thread-safe singleton without explicit locking.
     */
    private static class SingletonHelper {
        private static final WishlistRepository INSTANCE = new WishlistRepository();
    }

    public static WishlistRepository getInstance() {
        return SingletonHelper.INSTANCE;
    }

    /**
     * Both directions share one callback, and on success it reports the toAdd flag back. So true
     * means the product was added and false means it was removed, and no server body is read.
     */
    public LiveData<GenericResponse<Boolean>> addOrRemoveProductToWishlist(UserKey userKey, int productId, boolean toAdd) {
        MutableLiveData<GenericResponse<Boolean>> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        Callback<Void> callback = new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful())
                    data.setValue(GenericResponse.success(toAdd, response.message()));
                else
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        };
        // The flag chooses the endpoint: add when true, remove when false.
        if (toAdd)
            ApiCall.addProductToWishlist(productId, userKey, callback);
        else
            ApiCall.removeProdFromWishlist(productId, userKey, callback);
        return data;
    }

    public LiveData<GenericResponse<List<Prod>>> getWishlist(UserKey userKey) {
        MutableLiveData<GenericResponse<List<Prod>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        // ApiCall takes the callback first and the session credentials after it.
        ApiCall.getWishlist(new Callback<List<Prod>>() {
            @Override
            public void onResponse(Call<List<Prod>> call, Response<List<Prod>> response) {
                // Full product list. A 2xx without a body is treated as an error, with the
                // response's code and message.
                if (response.isSuccessful() && response.body() != null)
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<List<Prod>> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        }, userKey.getSessionId(), userKey.getUserToken());
        return liveData;
    }

    public LiveData<GenericResponse<List<Integer>>> getWishlistLite(UserKey userKey) {
        MutableLiveData<GenericResponse<List<Integer>>> liveData = new MutableLiveData<>();
        liveData.setValue(GenericResponse.loading());
        // Only the product ids are fetched, which is enough for marking items as wishlisted.
        // Unlike getWishlist, a 2xx with no body passes through as success with a null list.
        ApiCall.getWishlistIds(new Callback<List<Integer>>() {
            @Override
            public void onResponse(Call<List<Integer>> call, Response<List<Integer>> response) {
                if (response.isSuccessful())
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                else
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
            }

            @Override
            public void onFailure(Call<List<Integer>> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        }, userKey.getSessionId(), userKey.getUserToken());
        return liveData;
    }


}
