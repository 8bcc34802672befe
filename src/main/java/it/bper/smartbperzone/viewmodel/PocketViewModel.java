/*
 * Handles coupons and the pocket balance for the current user. Five request LiveData each map,
 * through switchMap, to a repository call: adding a coupon, applying one to a cart, listing the
 * user's coupons, and reading the pocket balance and details. Only applying to a cart uses cart
 * state, which setCartTokens must store first. The others use the user key read at construction. A
 * read-only flag is kept for the screen.
 */
package it.bper.smartbperzone.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import it.bper.model.GenericResponse;
import it.bper.model.server.CouponResponse;
import it.bper.model.server.UserKey;
import it.bper.model.server.coupon_pocket.Coupon;
import it.bper.model.server.coupon_pocket.PocketDetails;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.repositories.CartRepository;
import it.bper.smartbperzone.repositories.UserRepository;

import java.util.List;

public class PocketViewModel extends AndroidViewModel {

    /**
     * Set only through setCartTokens and read by the apply-to-cart lambda when it runs.
     */
    private String cartToken;
    private String cartId;

    private MutableLiveData<String> addCouponRequest = new MutableLiveData<>();
    private LiveData<GenericResponse<CouponResponse>> addCouponResponse;

    private MutableLiveData<String> applyCouponToCartRequest = new MutableLiveData<>();
    private LiveData<GenericResponse<Coupon>> applyCouponToCartResponse;

    private MutableLiveData<Void> userCouponsRequest = new MutableLiveData<>();
    private LiveData<GenericResponse<List<Coupon>>> userCouponsResponse;

    private MutableLiveData<Void> pocketBalanceRequest = new MutableLiveData<>();
    private LiveData<GenericResponse<Float>> pocketBalanceResponse;

    private MutableLiveData<Void> pocketDetailsRequest = new MutableLiveData<>();
    private LiveData<GenericResponse<PocketDetails>> pocketDetailsResponse;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean isReadOnly;

    public PocketViewModel(@NonNull Application application) {
        super(application);

        UserKey userKey = Shared.getUserData(application);

        addCouponResponse = Transformations.switchMap(addCouponRequest, input -> CartRepository.getInstance().addCoupon(input, userKey));
        // Uses the cart id and token instead of the user key. Both are read from the fields when
        // the lambda runs, so they are null if setCartTokens was never called.
        applyCouponToCartResponse = Transformations.switchMap(applyCouponToCartRequest, input -> CartRepository.getInstance().applyCouponToCart(input, cartId, cartToken));
        userCouponsResponse = Transformations.switchMap(userCouponsRequest, input -> UserRepository.getInstance().getUserCoupons(userKey));
        pocketBalanceResponse = Transformations.switchMap(pocketBalanceRequest, input -> CartRepository.getInstance().getPocketBalance(userKey));
        pocketDetailsResponse = Transformations.switchMap(pocketDetailsRequest, input -> CartRepository.getInstance().getPocketDetails(userKey));
    }

    /**
     * Call before applyCouponToCart so its lambda sees the intended cart.
     */
    public void setCartTokens(String cartId, String cartToken) {
        this.cartToken = cartToken;
        this.cartId = cartId;
    }

    public LiveData<GenericResponse<CouponResponse>> getAddCouponResponse() {
        return addCouponResponse;
    }

    public LiveData<GenericResponse<Coupon>> getApplyCouponToCartResponse() {
        return applyCouponToCartResponse;
    }

    public LiveData<GenericResponse<List<Coupon>>> getUserCouponsResponse() {
        return userCouponsResponse;
    }

    public LiveData<GenericResponse<Float>> getPocketBalanceResponse() {
        return pocketBalanceResponse;
    }

    public LiveData<GenericResponse<PocketDetails>> getPocketDetailsResponse() {
        return pocketDetailsResponse;
    }

    public void getPocketDetails() {
        pocketDetailsRequest.setValue(null);
    }


    public void getPocketBalance() {
        pocketBalanceRequest.setValue(null);
    }


    /**
     * The code is emitted as is, so the same code sent twice starts two calls while the response
     * is observed.
     */
    public void addCoupon(String couponCode) {
        addCouponRequest.setValue(couponCode);
    }

    public void applyCouponToCart(String couponCode) {
        applyCouponToCartRequest.setValue(couponCode);
    }

    /**
     * Emits null as a bare trigger, and the list comes back on getUserCouponsResponse.
     */
    public void getUserCoupons() {
        userCouponsRequest.setValue(null);
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }

    public void setReadOnly(boolean readOnly) {
        isReadOnly = readOnly;
    }
}
