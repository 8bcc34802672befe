/*
 * Loads and confirms the billing address of a cart. The cart id and token from setCartTokens, plus
 * the user key read at construction, are captured by the two switchMap lambdas and read only when
 * each request fires, so setCartTokens must come before requestBillingAddress or any confirm call.
 * Confirm results arrive on getConfirmBillingObservable and address reads on
 * getRequestBillingObservable. A separate flag records whether edits are still uncommitted.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.Billing;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.CartShipping;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.AddressRepository;

public class BillingAddressViewModel extends AndroidViewModel {

    /**
     * Read lazily inside the lambdas; null until setCartTokens is called.
     */
    private String cartId;
    private String cartToken;
    private final UserKey userKey;
    private final MutableLiveData<Billing> confirmBilling;
    private final MutableLiveData<Void> requestBillingAddress;
    private final LiveData<GenericResponse<Void>> confirmBillingObservable;
    private final LiveData<GenericResponse<Billing>> requestBillingObservable;
    private boolean areChangesNotCommitted;

    public BillingAddressViewModel(@NonNull Application application) {
        super(application);

        // Loaded once here and reused for every request this model makes.
        userKey = Shared.getUserData(application);
        confirmBilling = new MutableLiveData<>();
        requestBillingAddress = new MutableLiveData<>();
        // Each emitted Billing becomes a new confirm call; the previous call's LiveData is
        // detached, so only the latest confirmation result reaches observers.
        confirmBillingObservable = Transformations.switchMap(confirmBilling,
                input -> AddressRepository.getInstance()
                        .confirmBilling(input, cartId, cartToken, userKey)
        );
        requestBillingObservable = Transformations.switchMap(requestBillingAddress,
                input -> AddressRepository.getInstance()
                        .getBillingAddress(cartId, cartToken, userKey)
        );
    }

    public void setCartTokens(String cartId, String cartToken) {
        this.cartId = cartId;
        this.cartToken = cartToken;
    }

    public void requestBillingAddress() {
        requestBillingAddress.setValue(null);
    }

    public void confirmBillingAddress(Billing billing) {
        confirmBilling.setValue(billing);
    }

    /**
     * Converts the cart shipping data to a Billing and submits it through the same confirm path as
     * confirmBillingAddress.
     */
    public void confirmBillingFromCart(CartShipping shipping) {
        Billing billing = shipping.toBilling();
        confirmBilling.setValue(billing);
    }

    public LiveData<GenericResponse<Void>> getConfirmBillingObservable() {
        return confirmBillingObservable;
    }

    public LiveData<GenericResponse<Billing>> getRequestBillingObservable() {
        return requestBillingObservable;
    }

    /**
     * Only a flag for callers; no request in this class reads it.
     */
    public void setChangesNotCommitted(boolean areChangesNotCommitted) {
        this.areChangesNotCommitted = areChangesNotCommitted;
    }

    public boolean areChangesNotCommitted() {
        return areChangesNotCommitted;
    }
}
