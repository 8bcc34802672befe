package it.bper.smartbperzone.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.model.server.Billing;
import it.bper.model.server.CouponResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.FinalizerGenericPaymentRequest;
import it.bper.model.server.SetPaymentTypeRequest;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.Cart;
import it.bper.model.server.cart_checkout.CartProduct;
import it.bper.model.server.cart_checkout.CartShipping;
import it.bper.model.server.cart_checkout.FinalizeErrorDescriptionResponse;
import it.bper.model.server.cart_checkout.ProcessGenericPaymentRequest;
import it.bper.model.server.cart_checkout.ProcessPaymentResponse;
import it.bper.model.server.coupon_pocket.AssignPocketRequest;
import it.bper.model.server.coupon_pocket.Coupon;
import it.bper.model.server.coupon_pocket.CouponRequest;
import it.bper.model.server.coupon_pocket.PocketDetails;

import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static entry points for cart, coupon, pocket and checkout requests. Every method enqueues its
 * request straight away, so the result or failure reaches the caller only through the callback,
 * asynchronously.
 */
public class CartApiCall {
    /**
     * Shared base URL for both Retrofit instances. The relative paths declared in CartApi resolve
     * against it.
     */
    private static final String CART_API    = "https://cart.api.example";

    /**
     * Built with Retrofit's default OkHttp client, so the library's default timeouts apply to
     * every call made through it.
     */
    private static final Retrofit retrofit;
    /**
     * Same host and converter as retrofit, but with 20-second connect, read and write timeouts.
     * Only the PayPal process and finalize calls and getFinalizeErrorDescription use it.
     */
    private static final Retrofit retrofitPayPal;

    static {
        //SetUp Gson
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss")
                .create();

        //Crea l'oggetto Retrofit
        retrofit = new Retrofit.Builder()
                .baseUrl(CART_API)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        //Crea l'oggetto Retrofit per le chiamate di PayPal
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();

        // Shares the Gson built above with retrofit, so both instances parse responses the same
        // way and only the HTTP client differs.
        retrofitPayPal = new Retrofit.Builder()
                .baseUrl(CART_API)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Call to create the Cart
     *
     * @param key SessionId and UserToken
     * @param callback with Cart
     */
    public static void createCart(UserKey key, Callback<Cart> callback){
        // Arguments bind to CartApi.createCart by position. Here the token precedes the session
        // id, while most methods pass the session id first, so follow each CartApi signature
        // rather than a neighbouring call.
        retrofit.create(CartApi.class).createCart(key.getUserToken(), key.getSessionId()).enqueue(callback);
    }

    /**
     * Call to get the Rectified Cart
     *
     * @param key SessionId and UserToken
     * @param callback with Rectified Cart
     */
    public static void getRectifiedCart(UserKey key, Callback<Cart> callback){
        // Session id first, then token: the reverse of createCart.
        retrofit.create(CartApi.class).getRectifiedCart(key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

    /**
     * Call to count the items inside the cart
     *
     * @param key SessionId and UserToken
     * @param callback with number
     */
    public static void getCartItemsCount(UserKey key, Callback<Integer> callback){
        // The callback receives a boxed Integer that the Gson converter reads from the response
        // body.
        retrofit.create(CartApi.class).getCartItemsCount(key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

    /**
     * Call to add a Product to the Cart
     *
     * @param key SessionId and UserToken
     * @param qty product quantity
     * @param sku product specific id
     * @param id general product id
     * @param callback with Cart Product
     */
    public static void addToCart(UserKey key, String qty, String sku, String id, Callback<CartProduct> callback){
        // The wrapper's parameter order (qty, sku, id) differs from the CartApi order (sku,
        // session, token, id, qty). qty is passed on unchanged as a String.
        retrofit.create(CartApi.class).addToCart(sku, key.getSessionId(), key.getUserToken(), id, qty).enqueue(callback);
    }

    /**
     * Call to add a Product to the Current Cart
     *
     * @param key SessionId and UserToken
     * @param productId general product id
     * @param callback with prouduct id added
     */
    public static void addToCurrentCart(UserKey key, String productId, Callback<ResponseBody> callback){
        // Token before session id, as in createCart.
        retrofit.create(CartApi.class).addToCurrentCart(key.getUserToken(), key.getSessionId(), productId).enqueue(callback);
    }

    /**
     * Call to remove a Product Quantity from the Cart
     *
     * @param sessionId of user's profile
     * @param userToken of user's profile
     * @param id product item to remove
     * @param callback with string result
     */
    public static void removeProductFromCart(String sessionId, String userToken, String id, Callback<String> callback){
        retrofit.create(CartApi.class).removeCartItem(sessionId, userToken, id).enqueue(callback);
    }

    /**
     * Call to remove a Product from the Cart
     *
     * @param sessionId of user's profile
     * @param userToken of user's profile
     * @param id product item to remove
     * @param callback with string result
     */
    public static void removeProductFromCartAll(String sessionId, String userToken, String id, Callback<String> callback){
        // The only difference from removeProductFromCart is the literal true passed as the last
        // argument.
        retrofit.create(CartApi.class).removeCartItemAll(sessionId, userToken, id, true).enqueue(callback);
    }

    /**
     * Call to add a new promo code to the cart
     *
     * @param couponCode code to add
     * @param key with User's data
     * @param callback with Coupon response
     */
    public static Call addCoupon(String couponCode, UserKey key, Callback<CouponResponse> callback){
        // The request body bundles the code with the whole UserKey.
        Call<CouponResponse> call = retrofit.create(CartApi.class).addNewCoupon(new CouponRequest(couponCode, key));
        call.enqueue(callback);
        // The returned Call is already enqueued. Callers may cancel it, but a Retrofit Call runs
        // only once, so enqueuing or executing it again throws. Use clone() to retry.
        return call;
    }

    /**
     * Call to assign amount to cart
     *
     * @param cartId cart id
     * @param amount swipe amount
     * @param key with User's data
     * @param userToken UserToken
     * @param callback void
     */
    public static void assignPocketToCart(String cartId, Float amount, UserKey key, String userToken, Callback<Void> callback){
        // userToken is passed separately from key, so the token sent here need not be the one
        // inside key.
        retrofit.create(CartApi.class).assignPocketToCart(cartId, new AssignPocketRequest(amount, key), userToken).enqueue(callback);
    }

    /**
     * Call to get pocket balance
     *
     * @param key contain sessionId and UserToken
     * @param callback with FLoat of pocket balance
     */
    public static Call getPocketBalance(UserKey key, Callback<Float> callback){
        Call<Float> call = retrofit.create(CartApi.class).getPocketBalance(key.getSessionId(), key.getUserToken());
        call.enqueue(callback);
        // Returned so the caller can cancel the pending balance request. The same single-use rule
        // as addCoupon applies.
        return call;
    }

    /**
     * Call to remove coupon
     *
     * @param sessionId sessionId
     * @param userToken UserToken
     * @param couponId code coupon to delete
     * @param callback with ResponseBody
     */
    public static void removeCoupon(String sessionId, String userToken, String couponId, Callback<ResponseBody> callback){
        retrofit.create(CartApi.class).removeCoupon(sessionId, userToken, couponId).enqueue(callback);
    }

    /**
     * Call to add coupon
     *
     * @param appSessionId sessionId
     * @param userToken UserToken
     * @param code code coupon to add
     * @param callback with Coupon
     */
    public static Call applyCouponToCart(String appSessionId, String userToken, String code, Callback<Coupon> callback){
        // The body is plain text from ApiUtils.getRawBodyAsString with parallel arrays: the name
        // at index i pairs with the value at index i, so both arrays must keep the same length.
        // Because the media type names no charset, OkHttp encodes the string as UTF-8 and appends
        // charset=utf-8.
        Call<Coupon> call = retrofit.create(CartApi.class).applyCoupon(appSessionId, userToken, RequestBody.create(MediaType.parse("text/plain"), ApiUtils.getRawBodyAsString(new String[]{"Coupon"}, new Object[]{code})));
        call.enqueue(callback);
        // Returned already enqueued: cancel only, never enqueue again.
        return call;
    }

    /**
     * Call to get Pocket Details
     *
     * @param key contain sessionId and UserToken
     * @param callback with Pocket Details
     */
    public static Call getPocketDetails(UserKey key, Callback<PocketDetails> callback){
        Call<PocketDetails> call = retrofit.create(CartApi.class).getPocketDetails(key.getSessionId(), key.getUserToken());
        call.enqueue(callback);
        return call;
    }

    /**
     * Call to set Shipping information
     *
     * @param cartId of user's cart
     * @param userToken of user's profile
     * @param sessionId of user's profile
     * @param appName app's name
     * @param shipping address data
     * @param callback with no content
     */
    public static void setShippingInformation(String cartId, String userToken, String sessionId, String appName, CartShipping shipping, Callback<Void> callback){
        // The wrapper takes sessionId before appName, but CartApi receives appName before
        // sessionId. Both are Strings, so swapping them would still compile.
        retrofit.create(CartApi.class).setShippingInformation(cartId, userToken, appName, sessionId, shipping).enqueue(callback);
    }

    /**
     * Call to set Billing information
     *
     * @param cartId of user's cart
     * @param userToken of user's profile
     * @param sessionId of user's profile
     * @param appName app's name
     * @param billing address data
     * @param callback with no content
     */
    public static void setBillingInformation(String cartId, String userToken, String sessionId, String appName, Billing billing, Callback<Void> callback){
        // Same reordering as setShippingInformation: appName goes before sessionId.
        retrofit.create(CartApi.class).setBillingInformation(cartId, userToken, appName, sessionId, billing).enqueue(callback);
    }

    /**
     * Call to get Billing information
     *
     * @param cartId of user's cart
     * @param userToken of user's profile
     * @param sessionId of user's profile
     * @param appName app's name
     * @param callback with Billing data
     */
    public static void getBillingAddress(String cartId, String userToken, String sessionId, String appName, Callback<Billing> callback){
        // Same reordering: appName before sessionId at the CartApi call.
        retrofit.create(CartApi.class).getBillingAddress(cartId, userToken, appName, sessionId).enqueue(callback);
    }

    /**
     * Call to select PayMethod
     *
     * @param key contain sessionId and UserToken
     * @param cartId of user's cart
     * @param payType type of payment
     * @param cartNumber card number
     * @param cartType card type
     * @param callback with no content
     */
    public static void setPaymentType(UserKey key, String cartId, String payType, int cartNumber, String cartType, Callback<Void> callback){
        // payType and cartId are both positional Strings, with payType first. Card number and type
        // go in the request body; the other values are passed outside it.
        retrofit.create(CartApi.class).setCartPaymentType(key.getUserToken(), key.getSessionId(), payType, cartId, new SetPaymentTypeRequest(cartNumber, cartType)).enqueue(callback);
    }

    /**
     * Call to add a new creditCardRequest
     *
     * @param cardRequest request data
     * @param appSessionId user's App session id
     * @param userToken user's token for this App
     * @param callback with no content
     */
    public static void addCreditCard(CreditCard.CreditCardRequest cardRequest, String appSessionId, String userToken, Callback<Void> callback){
        // Token before app session id, the reverse of the wrapper's parameter order.
        retrofit.create(CartApi.class).addCreditCard(userToken, appSessionId, cardRequest).enqueue(callback);
    }

    /**
     * Call to Process Payment with No Pay
     *
     * @param cartId id of the current Cart
     * @param userToken current user's token for this App
     * @param callback with ProcessPayment
     */
    public static void processNoPayPayment(String cartId, String userToken, Callback<ProcessPaymentResponse> callback){
        // Only the cart id and token are passed; there is no session id and no body.
        retrofit.create(CartApi.class).processNoPayPayment(cartId, userToken).enqueue(callback);
    }

    /**
     * Call to Process Payment with PayPal Pay
     *
     * @param userSessionId current user's session id
     * @param userToken current user's token for this App
     * @param cartId id of the current Cart
     * @param key with SessionId and UserToken
     * @param callback with ProcessPayment
     */
    public static void processPayPalPayment(String userSessionId, String userToken, String cartId, UserKey key, Callback<ProcessPaymentResponse> callback){
        // Goes through retrofitPayPal for the 20-second timeouts. userSessionId travels in the
        // request body together with key.
        retrofitPayPal.create(CartApi.class).processPayPalPayment(userToken, cartId, new ProcessGenericPaymentRequest.ProcessPayPalRequest(key, userSessionId)).enqueue(callback);
    }

    /**
     * Call to Process Payment with Credit Card Pay
     *
     * @param cartId id of the current Cart
     * @param userToken current user's token for this App
     * @param key with SessionId and UserToken
     * @param cardId id of the card to process
     * @param callback with ProcessPayment
     */
    public static void processCreditCardPayment(String cartId, String userToken, UserKey key, String cardId, Callback<ProcessPaymentResponse> callback){
        // The card id goes in the request body together with key.
        retrofit.create(CartApi.class).processCreditCardPayment(cartId, userToken, new ProcessGenericPaymentRequest.ProcessCreditCardRequest(cardId, key)).enqueue(callback);
    }

    /**
     * Call to Process Payment with Satispay Pay
     *
     * @param cartId id of the current Cart
     * @param userToken current user's token for this App
     * @param key with SessionId and UserToken
     * @param phoneNumber of the user
     * @param callback with ProcessPayment
     */
    public static void processSatispayPayment(String cartId, String userToken, UserKey key, String phoneNumber, Callback<ProcessPaymentResponse> callback){
        // The phone number goes in the request body together with key.
        retrofit.create(CartApi.class).processSatispayPayment(cartId, userToken, new ProcessGenericPaymentRequest.ProcessSatispayRequest(phoneNumber, key)).enqueue(callback);
    }

    //----FINALIZE----

    /**
     * Call to Finalize Credit Card Payment
     *
     * @param cartId id of the current Cart
     * @param userToken current user's token for this App
     * @param key contain sessionId and UserToken
     * @param callback with ProcessPayment
     */
    public static void finalizeCreditCardPayment(String cartId, String userToken, UserKey key, Callback<ProcessPaymentResponse> callback){
        // Uses the credit-card subtype of the finalize request, built from key alone.
        retrofit.create(CartApi.class).finalizeCreditCardPayment(cartId, userToken, new FinalizerGenericPaymentRequest.FinalizerCreditCardRequest(key)).enqueue(callback);
    }

    /**
     * Call to Finalize Satispay Payment
     *
     * @param cartId id of the current Cart
     * @param userToken current user's token for this App
     * @param key contain sessionId and UserToken
     * @param callback with ProcessPayment
     */
    public static void finalizeSatispayPayment(String cartId, String userToken, UserKey key, Callback<ProcessPaymentResponse> callback){
        // Uses the base FinalizerGenericPaymentRequest rather than a subtype, built from key
        // alone.
        retrofit.create(CartApi.class).finalizeSatispayPayment(cartId, userToken, new FinalizerGenericPaymentRequest(key)).enqueue(callback);
    }

    /**
     * Call to Finalize PayPal Payment
     *
     * @param userSessionId current user's session id
     * @param userToken current user's token for this App
     * @param cartId id of the current Cart
     * @param key contain sessionId and UserToken
     * @param callback with ProcessPayment
     */
    public static void finalizePayPalPayment(String userSessionId, String userToken, String cartId, UserKey key, Callback<ProcessPaymentResponse> callback){
        // Same 20-second client as processPayPalPayment, so a PayPal payment is processed and
        // finalized under identical timeouts.
        retrofitPayPal.create(CartApi.class).finalizePayPalPayment(userToken, cartId, new FinalizerGenericPaymentRequest.FinalizerPayPalRequest(key, userSessionId)).enqueue(callback);
    }

    /**
     * Call to get the Finalize Error Description
     *
     * @param cartId id of the current Cart
     * @param userToken current user's token for this App
     * @param callback with the error description
     */
    public static void getFinalizeErrorDescription(String cartId, String userToken, Callback<FinalizeErrorDescriptionResponse> callback){
        // Also routed through retrofitPayPal, so this lookup gets the longer timeouts whichever
        // payment method it concerns.
        retrofitPayPal.create(CartApi.class).getFinalizeErrorDescription(cartId, userToken).enqueue(callback);
    }
}
