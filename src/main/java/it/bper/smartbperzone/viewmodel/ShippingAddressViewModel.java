/*
 * Backs shipping address management during checkout. Five request MutableLiveData are each mapped
 * by switchMap to an AddressRepository call that uses the user key read once at construction.
 * confirmAddress sends the selected address with the cart id and token, so setCartTokenAndId and
 * setAddressSelected must come first. The add, modify and delete responses are held as
 * MutableLiveData so resetResponses can clear them. The remaining fields are UI state read and
 * written by the screen.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.Shipping;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.CartIdAndToken;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.activities.cart_checkout.ShippingActivity;
import it.bper.smartbperzone.repositories.AddressRepository;

import java.util.List;

public class ShippingAddressViewModel extends AndroidViewModel {

    private final MutableLiveData<Void> addressListRequest;
    private final MutableLiveData<Shipping> confirmAddressRequest;
    private final MutableLiveData<Shipping> addAddressRequest;
    private final MutableLiveData<Integer> deleteAddressRequest;
    private final MutableLiveData<Shipping> modifyAddressRequest;

    private final MutableLiveData<GenericResponse<Void>> addAddressResponse;
    private final MutableLiveData<GenericResponse<Void>> modifyAddressResponse;
    private final MutableLiveData<GenericResponse<Void>> deleteAddressResponse;
    private final LiveData<GenericResponse<Void>> confirmAddressResponse;
    private final LiveData<GenericResponse<List<Shipping.ShippingAddressOrdered>>> addressListResponse;

    private ShippingActivity.ShippingAddressInteractionListener listener;

    private String cartId;
    private String cartToken;
    private Shipping addressSelected;
    private boolean isModifying;
    private boolean changesNotCommitted = false;
    private boolean isCheckoutRequest;
    private boolean isHandleRequest;

    /**
     * Read once when the ViewModel is created, so later changes to the stored user data are not
     * seen by this instance.
     */
    private final UserKey userKey;

    public ShippingAddressViewModel(@NonNull Application application) {
        super(application);

        userKey = Shared.getUserData(application);

        addressListRequest = new MutableLiveData<>();
        confirmAddressRequest = new MutableLiveData<>();
        addAddressRequest = new MutableLiveData<>();
        deleteAddressRequest = new MutableLiveData<>();
        modifyAddressRequest = new MutableLiveData<>();

        // switchMap returns a MediatorLiveData, so the result can be reset through setValue
        addAddressResponse = (MutableLiveData) Transformations.switchMap(addAddressRequest,
                request -> AddressRepository.getInstance().addAddress(request, userKey));

        modifyAddressResponse = (MutableLiveData) Transformations.switchMap(modifyAddressRequest,
                request -> AddressRepository.getInstance().editAddress(request, userKey));

        deleteAddressResponse = (MutableLiveData) Transformations.switchMap(deleteAddressRequest,
                shippingId -> AddressRepository.getInstance().deleteAddress(shippingId, userKey));

        // cartId and cartToken are read when the confirm request fires, not when the response is
        // set up.
        confirmAddressResponse = Transformations.switchMap(confirmAddressRequest,
                shipping -> AddressRepository.getInstance()
                        .confirmAddress(shipping, cartId, cartToken, userKey));

        addressListResponse = Transformations.switchMap(addressListRequest,
                address -> AddressRepository.getInstance().getShippingAddressList(userKey));
    }

    /**
     * Pushes null into the add, modify and delete responses, so their observers must treat null as
     * no result; the confirm and list responses are not reset. A later emission from the
     * repository source overwrites the null.
     */
    public void resetResponses() {
        addAddressResponse.setValue(null);
        modifyAddressResponse.setValue(null);
        deleteAddressResponse.setValue(null);
    }

    /**
     * Passing true drops the current selection before the list reloads.
     */
    public void refreshAddress(boolean confirmSelectedAddress) {
        if (confirmSelectedAddress) {
            addressSelected = null;
        }

        addressListRequest.setValue(null);
    }

    public void addAddress(Shipping newShipping) {
        addAddressRequest.setValue(newShipping);
    }

    public void editAddress(Shipping shipping) {
        modifyAddressRequest.setValue(shipping);
    }

    public void deleteAddress(int shippingId) {
        deleteAddressRequest.setValue(shippingId);
    }

    /**
     * Sends whatever is selected at call time; after refreshAddress(true) that is null until
     * setAddressSelected runs again.
     */
    public void confirmAddress() {
        confirmAddressRequest.setValue(addressSelected);
    }

    public LiveData<GenericResponse<Void>> getConfirmAddressObservable() {
        return confirmAddressResponse;
    }

    public LiveData<GenericResponse<List<Shipping.ShippingAddressOrdered>>> getAddressListObservable() {
        return addressListResponse;
    }

    public LiveData<GenericResponse<Void>> getDeleteAddressObservable() {
        return deleteAddressResponse;
    }

    public LiveData<GenericResponse<Void>> getAddAddressObservable() {
        return addAddressResponse;
    }

    public LiveData<GenericResponse<Void>> getModifyAddressObservable() {
        return modifyAddressResponse;
    }

    public void setCartTokenAndId(String cartId, String cartToken) {
        this.cartId = cartId;
        this.cartToken = cartToken;
    }

    public void setListener(ShippingActivity.ShippingAddressInteractionListener listener) {
        this.listener = listener;
    }

    public ShippingActivity.ShippingAddressInteractionListener getListener() {
        return listener;
    }

    public void setAddressSelected(Shipping shippingClicked) {
        this.addressSelected = shippingClicked;
    }

    public Shipping getAddressSelected() {
        return addressSelected;
    }

    public boolean isModifying() {
        return isModifying;
    }

    public void setModifying(boolean modifying) {
        isModifying = modifying;
    }

    public boolean areChangesNotCommitted() {
        return changesNotCommitted;
    }

    public void setChangesNotCommitted(boolean changesNotCommitted) {
        this.changesNotCommitted = changesNotCommitted;
    }

    public boolean isCheckoutRequest() {
        return isCheckoutRequest;
    }

    public void setCheckoutRequest(boolean checkoutRequest) {
        this.isCheckoutRequest = checkoutRequest;
    }

    public boolean isHandleRequest() {
        return isHandleRequest;
    }

    public void setHandleRequest(boolean handleRequest) {
        this.isHandleRequest = handleRequest;
    }

    public CartIdAndToken getCartIdAndToken() {
        // Builds a new object from the current id and token on each call; both are null until
        // setCartTokenAndId runs.
        return new CartIdAndToken(cartId, cartToken);
    }

}
