/*
 * Passes cart operations straight to CartRepository and keeps no state of its own; each method
 * returns a new repository LiveData per call rather than a shared stream.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import it.bper.model.CartResponse;
import it.bper.model.GenericResponse;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.CartProduct;
import it.bper.smartbperzone.repositories.CartRepository;

public class CartViewModel extends AndroidViewModel {

    public CartViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Callers get a separate LiveData on each call, so they must observe the instance returned for
     * that call; observers of earlier instances do not see it.
     */
    public LiveData<CartResponse> getCartResponseObservable(
            UserKey userKey) {
        return CartRepository.getInstance().getCart(userKey);
    }

    public LiveData<GenericResponse<CartProduct>> getAddToCartResponse(
            UserKey userKey, String cartId, String cartToken,
            String productId) {
        return CartRepository.getInstance().addToCart(userKey, cartId, cartToken, productId);
    }

    /**
     * Both removal methods take the same arguments and differ only in the repository method
     * called; both return a raw GenericResponse.
     */
    public LiveData<GenericResponse> getRemoveFromCartResponse(
            String cartId, String cartToken, String productId) {
        return CartRepository.getInstance().removeFromCart(cartId, cartToken, productId);
    }

    public LiveData<GenericResponse> getRemoveFromCartAllResponse(
            String cartId, String cartToken, String productId) {
        return CartRepository.getInstance().removeFromCartAll(cartId, cartToken, productId);
    }
}
