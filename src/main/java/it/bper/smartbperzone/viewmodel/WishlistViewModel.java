/*
 * Exposes the wishlist's three server calls to the UI as LiveData pairs: a request method writes a
 * value into a trigger LiveData, and switchMap turns each new value into a fresh repository
 * LiveData, so observers of the response see only the latest call. The add/remove call keeps the
 * product id and direction in fields, because the switchMap lambda reads lastProductId when it
 * runs.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.Prod;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.WishlistRepository;

import java.util.List;

public class WishlistViewModel extends AndroidViewModel {

    /**
     * Set up in the constructor with switchMap; filled only once getWishlistLite() has fired its
     * trigger.
     */
    private LiveData<GenericResponse<List<Integer>>> wishlistLiteResponse;
    private LiveData<GenericResponse<List<Prod>>> wishlistResponse;
    private MutableLiveData<Void> wishlistRequest = new MutableLiveData<>();
    private MutableLiveData<Boolean> manageWishlistRequest = new MutableLiveData<>();
    private MutableLiveData<Void> wishlistLiteRequest = new MutableLiveData<>();
    private LiveData<GenericResponse<Boolean>> manageWishlistResponse;
    /**
     * Read by the add/remove lambda, so it must hold the id before that trigger changes.
     */
    private int lastProductId;
    /**
     * Kept so an observer of the add/remove result can tell which action that result answers.
     */
    private boolean isAdding;

    @SuppressWarnings("ConstantConditions")
    public WishlistViewModel(@NonNull Application application) {
        super(application);
        manageWishlistResponse = Transformations.switchMap(manageWishlistRequest,
                value -> WishlistRepository.getInstance().addOrRemoveProductToWishlist(Shared.getUserData(application), lastProductId, value));

        wishlistLiteResponse = Transformations.switchMap(wishlistLiteRequest,
                ignored -> WishlistRepository.getInstance().getWishlistLite(Shared.getUserData(application)));

        wishlistResponse = Transformations.switchMap(wishlistRequest,
                ignored -> WishlistRepository.getInstance().getWishlist(Shared.getUserData(application)));
    }

    public LiveData<GenericResponse<List<Prod>>> getWishlistResponse() {
        return wishlistResponse;
    }

    /**
     * Setting null on a Void trigger still dispatches, so each call starts a new fetch; like every
     * LiveData setValue it must run on the main thread.
     */
    public void getWishlist() {
        wishlistRequest.setValue(null);
    }

    public void getWishlistLite() {
        wishlistLiteRequest.setValue(null);
    }

    public LiveData<GenericResponse<List<Integer>>> getWishlistLiteResponse() {
        return wishlistLiteResponse;
    }

    public LiveData<GenericResponse<Boolean>> getManageWishlistResponse() {
        return manageWishlistResponse;
    }

    public void addOrRemoveLastProduct(boolean isAdding) {
        manageProductWishlist(isAdding, lastProductId);
    }

    /**
     * The id is stored before setValue, because switchMap reads lastProductId inside its lambda;
     * reversing the order would send the previous product's id.
     */
    public void manageProductWishlist(boolean isAdding, int productId) {
        this.isAdding = isAdding;
        this.lastProductId = productId;
        manageWishlistRequest.setValue(isAdding);
    }

    public boolean isAdding() {
        return isAdding;
    }
}
