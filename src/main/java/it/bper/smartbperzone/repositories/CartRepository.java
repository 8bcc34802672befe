/*
 * Wraps the cart, coupon and pocket endpoints of CartApiCall in LiveData so a view layer can
 * observe each asynchronous result. Each data method creates a fresh MutableLiveData, starts the
 * network call with an anonymous Retrofit callback, and returns the LiveData at once. The callback
 * later replaces its value with a success built from the response body and message, or with an
 * error wrapping a ServerError. HTTP failures carry the status code and message, while transport
 * failures carry the Throwable. Beyond the LiveData, the only side effects are a crash report on
 * add-to-cart errors and the cart item count and refresh time that getCartItemsCount keeps through
 * Shared and Utils.
 */
package it.bper.smartbperzone.repositories;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import it.bper.model.CartResponse;
import it.bper.model.GenericResponse;
import it.bper.model.ServerError;
import it.bper.model.server.CouponResponse;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.Cart;
import it.bper.model.server.cart_checkout.CartProduct;
import it.bper.model.server.coupon_pocket.Coupon;
import it.bper.model.server.coupon_pocket.PocketDetails;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.server.CartApiCall;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartRepository {

    /**
     * Every call returns the same instance, held by SingletonHelper.
     */
    public static CartRepository getInstance(){
        return CartRepository.SingletonHelper.INSTANCE;
    }

    /**
     * Creates a cart for the user key. No loading value is set first, so observers receive nothing
     * until the call completes. They then get one CartResponse holding either the Cart or a
     * ServerError.
     */
    public LiveData<CartResponse> getCart(UserKey uk){
        final MutableLiveData<CartResponse> data = new MutableLiveData<>();
        CartApiCall.createCart(uk, new Callback<Cart>() {
            @Override
            public void onResponse(Call<Cart> call, Response<Cart> response) {
                // A successful status with an empty body still takes this branch, so the
                // CartResponse may hold a null Cart.
                if(response.isSuccessful()){
                    data.setValue(new CartResponse(response.body()));
                }else{
                    // The status code and reason phrase of the HTTP error become the ServerError,
                    // so callers can tell, for example, a 404 from a transport failure, which
                    // instead carries a Throwable.
                    data.setValue(new CartResponse(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Cart> call, Throwable t) {
                data.setValue(new CartResponse(new ServerError(t)));

            }
        });
        return data;
    }

    /**
     * Adds one SKU to the cart identified by token and id. As in getCart, no loading value
     * precedes the result, and a successful empty body yields a success with a null CartProduct.
     */
    public LiveData<GenericResponse<CartProduct>> addToCart(UserKey uk, String cartToken, String cartId, String sku){
        final MutableLiveData<GenericResponse<CartProduct>> data = new MutableLiveData<>();
        CartApiCall.addToCart(uk, cartToken, cartId, sku, new Callback<CartProduct>() {
            @Override
            public void onResponse(Call<CartProduct> call, Response<CartProduct> response) {
                if(response.isSuccessful()){
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<CartProduct> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Adds a SKU by sending only the user key and SKU to CartApiCall.addToCurrentCart. The dc
     * value is never sent to the server; it only reaches the crash report when the call fails.
     */
    public LiveData<GenericResponse> addToCartWithoutCartIdAndCartToken(UserKey uk, String sku, final int dc){
        final MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        data.setValue(GenericResponse.loading());
        CartApiCall.addToCurrentCart(uk, sku, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if(response.isSuccessful()){
                    // The raw ResponseBody is passed to observers unread, which is why this method
                    // returns an untyped GenericResponse.
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    // The error given to observers carries the AddToCart label. The crash report
                    // gets a separate ServerError built without that label, plus the SKU and dc.
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message(), "AddToCart")));
                    CrashlyticsUtils.reportAddToCartServerError("AddToCart", new ServerError(response.code(), response.message()), sku, dc);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

                // Transport failures are reported too, so each failed add-to-cart, HTTP or
                // network, produces exactly one crash report.
                CrashlyticsUtils.reportAddToCartServerError("AddToCart", new ServerError(t), sku, dc);
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Parameters arrive as token, sku, id, but CartApiCall.removeProductFromCart takes sku, id,
     * token, so keep this mapping in step if either signature changes. No loading value is set
     * first.
     */
    public LiveData<GenericResponse> removeFromCart(String cartToken, String sku, String cartId){
        final MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        CartApiCall.removeProductFromCart(sku, cartId, cartToken, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()){
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Same flow and the same argument reordering as removeFromCart, but it calls
     * removeProductFromCartAll.
     */
    public LiveData<GenericResponse> removeFromCartAll(String cartToken, String sku, String cartId){
        final MutableLiveData<GenericResponse> data = new MutableLiveData<>();
        CartApiCall.removeProductFromCartAll(sku, cartId, cartToken, new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if(response.isSuccessful()){
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * richiede al endpoint la quantiti nel cato. prima di fare la chiamata controlla che non bisogna ricevuere
     * un valore salvato localmente.
     * se il controlla da come risultato false allora restituisce il valore salvato localmente.
     * come logica dice che e tempo di fare una chiama al server per ricevere il valore.
     * @param forceUpdate permette di ignorare il controlo da dove riceve il valore.
     * @return GenericResponse con il stato dell chiamata
     */
    public LiveData<GenericResponse<Integer>> getCartItemsCount(Context context, boolean forceUpdate){
        final MutableLiveData<GenericResponse<Integer>> liveData = new MutableLiveData<>();

        // Loading is published synchronously. On the two paths that make no request it is
        // overwritten before the method returns, so an observer attached afterwards sees only the
        // final count.
        liveData.setValue(GenericResponse.loading());
        if(Shared.isUserLogged(context)){
            UserKey uk = Shared.getUserData(context);
            // The server is asked only when the refresh interval tracked by Utils has elapsed or
            // the caller forces it. For example, a logged-in user with a recent refresh and
            // forceUpdate false gets Shared's stored count at once, with message ok and no
            // request.
            if(Utils.isTimeToCartItemsUpdate(context) || forceUpdate){
                CartApiCall.getCartItemsCount(uk, new Callback<Integer>() {
                    @Override
                    public void onResponse(@NonNull Call<Integer> call, @NonNull Response<Integer> response) {
                        // A null body counts as an error, so the stored count is never replaced
                        // with null. The refresh time is stamped only here, so a failed call
                        // leaves the interval expired and the next call goes to the server again.
                        if(response.isSuccessful() && response.body() != null){
                            Utils.setTimeCartItemsUpdate(context);
                            Shared.setCartItemsCount(context, response.body());
                            liveData.setValue(GenericResponse.success(response.body(), response.message()));
                        }else{
                            liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Integer> call, @NonNull Throwable t) {
                        liveData.setValue(GenericResponse.error(new ServerError(t)));
                    }
                });
            }else{
                liveData.setValue(GenericResponse.success(Shared.getCartItemsCount(context), "ok"));
            }
        }else{
            // A logged-out user always yields 0. The stored count is also reset to 0, so later
            // cached reads return 0 rather than an earlier count.
            Shared.setCartItemsCount(context, 0);
            liveData.setValue(GenericResponse.success(0, "ok"));
        }
        return liveData;

    }

    /**
     * Sends the code with the user key. Unlike the cart methods, a successful status with no body
     * is reported as an error, so a success value here is never null.
     */
    public LiveData<GenericResponse<CouponResponse>> addCoupon(String code, UserKey uk){

        final MutableLiveData<GenericResponse<CouponResponse>> liveData = new MutableLiveData<>();

        liveData.setValue(GenericResponse.loading());

        CartApiCall.addCoupon(code, uk, new Callback<CouponResponse>() {
            @Override
            public void onResponse(@NonNull Call<CouponResponse> call, @NonNull Response<CouponResponse> response) {
                if(response.isSuccessful() && response.body() != null){
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<CouponResponse> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });

        return liveData;
    }

    /**
     * CartApiCall.applyCouponToCart takes cartId, cartToken, couponCode, the reverse of this
     * method's parameter order.
     */
    public LiveData<GenericResponse<Coupon>> applyCouponToCart(String couponCode, String cartToken, String cartId){
        final MutableLiveData<GenericResponse<Coupon>> liveData = new MutableLiveData<>();

        liveData.setValue(GenericResponse.loading());
        CartApiCall.applyCouponToCart(cartId, cartToken, couponCode, new Callback<Coupon>() {
            @Override
            public void onResponse(Call<Coupon> call, Response<Coupon> response) {
                if(response.isSuccessful() && response.body() != null){
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(Call<Coupon> call, Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return liveData;
    }

    /**
     * The body is not null-checked here, so a success may carry a null Float.
     */
    public LiveData<GenericResponse<Float>> getPocketBalance(UserKey uk){
        final MutableLiveData<GenericResponse<Float>> data = new MutableLiveData<>();

        data.setValue(GenericResponse.loading());
        CartApiCall.getPocketBalance(uk, new Callback<Float>() {
            @Override
            public void onResponse(@NonNull Call<Float> call, @NonNull Response<Float> response) {
                if(response.isSuccessful()){
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Float> call, @NonNull Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * The body type is Void, so the success value is always null. Only the branch taken and the
     * message tell the caller the outcome.
     */
    public LiveData<GenericResponse<Void>> assignPocketToCart(Float amount, UserKey uk, String cartId, String cartToken){
        final MutableLiveData<GenericResponse<Void>> data = new MutableLiveData<>();

        data.setValue(GenericResponse.loading());

        CartApiCall.assignPocketToCart(cartId, amount, uk, cartToken, new Callback<Void>() {
            @Override
            public void onResponse(@NonNull Call<Void> call, @NonNull Response<Void> response) {
                if(response.isSuccessful()){
                    data.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    data.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<Void> call, @NonNull Throwable t) {
                data.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return data;
    }

    /**
     * Like addCoupon, a missing body is turned into an error, so a successful result always holds
     * PocketDetails.
     */
    public LiveData<GenericResponse<PocketDetails>> getPocketDetails(UserKey uk){
        final MutableLiveData<GenericResponse<PocketDetails>> liveData = new MutableLiveData<>();

        liveData.setValue(GenericResponse.loading());

        CartApiCall.getPocketDetails(uk, new Callback<PocketDetails>() {
            @Override
            public void onResponse(@NonNull Call<PocketDetails> call, @NonNull Response<PocketDetails> response) {
                if(response.isSuccessful() && response.body() != null){
                    liveData.setValue(GenericResponse.success(response.body(), response.message()));
                }else{
                    liveData.setValue(GenericResponse.error(new ServerError(response.code(), response.message())));
                }
            }

            @Override
            public void onFailure(@NonNull Call<PocketDetails> call, @NonNull Throwable t) {
                liveData.setValue(GenericResponse.error(new ServerError(t)));
            }
        });
        return liveData;
    }

    /**
     * Holder for the lazy singleton. INSTANCE is built when this class is first initialized, which
     * happens on the first getInstance call. JVM class initialization runs once, so concurrent
     * first callers still share a single instance without locking.
     */
    private static class SingletonHelper {
        private static final CartRepository INSTANCE = new CartRepository();
    }

}
