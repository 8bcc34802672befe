/*
 * Declares the Retrofit endpoints for carts, coupons, payment processing and finalizing, billing,
 * shipping, credit cards and the coupon pocket. Every path starts with "/", so it resolves against
 * the host root of the Retrofit instance whatever path that base URL has. Credentials travel in
 * different places per call: as UserToken and SessionId headers, path segments, form fields or
 * query parameters. Cart-scoped calls also need a cartId path value and a CartToken header.
 * Callers must supply these values, because this interface does not obtain them.
 */
package it.bper.smartbperzone.server;

import it.bper.model.server.Billing;
import it.bper.model.server.CouponResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.FinalizerGenericPaymentRequest;
import it.bper.model.server.SetPaymentTypeRequest;
import it.bper.model.server.ShippingCosts;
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

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CartApi {

    /**
     * Adds a SKU to the user's current cart, which is addressed by session rather than cart id;
     * the raw ResponseBody is left for the caller to read.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded",
              "App-Name: Android"})
    @POST("/api/BPER/user/{SessionId}/carts/current/item")
    Call<ResponseBody> addToCurrentCart(@Header("UserToken") String userToken,
                                        @Path("SessionId") String sessionId,
                                        @Field("Sku") String sku);


    /**
     * Shares removeCartItem's path and differs only by the removeall query; Retrofit drops a query
     * whose value is null, so a null removeAll sends the same request as removeCartItem.
     */
    @DELETE("/api/BPER/carts/{cartId}/item/{sku}")
    @Headers({"Content-Type: application/x-www-form-urlencoded",
              "App-Name: Android"})
    Call<String> removeCartItemAll(@Header("CartToken") String cartToken,
                                   @Path("cartId") String cartId,
                                   @Path("sku") String sku,
                                   @Query("removeall") Boolean removeAll);

    /**
     * Removes by SKU with no removeall query.
     */
    @DELETE("/api/BPER/carts/{cartId}/item/{sku}")
    @Headers({"Content-Type: application/x-www-form-urlencoded",
              "App-Name: Android"})
    Call<String> removeCartItem(@Header("CartToken") String cartToken,
                                @Path("cartId") String cartId,
                                @Path("sku") String sku);


    /**
     * Sends both credentials as form fields rather than headers, unlike most calls here.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded",
              "App-Name: Android"})
    @FormUrlEncoded
    @POST("/api/BPER/carts")
    Call<Cart> createCart(@Field("UserToken") String userToken,
                          @Field("SessionId") String sessionId);


    /**
     * Takes sessionId before userToken, the reverse of addToCurrentCart; both are Strings, so
     * swapped arguments still compile.
     */
    @GET("/api/BPER/user/{SessionId}/carts/current/item/count")
    @Headers({"Content-Type: application/x-www-form-urlencoded",
              "App-Name: Android"})
    Call<Integer> getCartItemsCount(@Path("SessionId") String sessionId,
                                    @Header("UserToken") String userToken);


    /**
     * Sends all three credentials as headers and the SKU as a form field, addressing the cart by
     * id.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded",
            "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/item")
    @FormUrlEncoded
    Call<CartProduct> addToCart(@Header("CartToken") String cartToken,
                                @Header("SessionId") String sessionId,
                                @Header("UserToken") String userToken,
                                @Path("cartId") String cartId,
                                @Field("Sku") String sku);

    /**
     * The coupon arrives as a prebuilt RequestBody, which Retrofit sends as is without the Gson
     * converter; ApiUtils.getRawBodyAsString yields a JSON string that can be wrapped into one.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/coupon")
    Call<Coupon> applyCoupon(@Header("CartToken") String cartToken,
                             @Path("cartId") String cartId,
                             @Body RequestBody couponCode);


    /**
     * The coupon code is placed in the URL path, where Retrofit percent-encodes it by default.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @DELETE("/api/BPER/carts/{cartId}/coupon/{coupon}")
    Call<ResponseBody> removeCoupon(@Header("CartToken") String cartToken,
                                    @Path("cartId") String cartId,
                                    @Path(value = "coupon") String couponCode);


    /**
     * Reads the current cart by session rather than by cart id.
     */
    @Headers({"Content-Type: application/x-www-form-urlencoded",
              "App-Name: Android"})
    @GET("/api/BPER/user/{SessionId}/carts/current")
    Call<Cart> getRectifiedCart(@Path("SessionId") String sessionId,
                                @Header("UserToken") String userToken);




    /**
     * A POST with no body, so only the cart token and cart id identify the request.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/nopay-finalizer")
    Call<ProcessPaymentResponse> processNoPayPayment(@Header("CartToken") String cartToken,
                                                     @Path("cartId") String cartId);


    /**
     * Credit cards post to finalizerv2, while PayPal and Satispay post to finalizer.
     */
    @Headers({"Content-Type: application/json",
              "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/finalizerv2")
    Call<ProcessPaymentResponse> processCreditCardPayment(@Header("CartToken") String cartToken,
                                                          @Path("cartId") String cartId,
                                                          @Body ProcessGenericPaymentRequest.ProcessCreditCardRequest creditCardRequest);


    /**
     * PayPal and Satispay share this POST path; on the client side only the body type separates
     * them.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> processPayPalPayment(@Header("CartToken") String cartToken,
                                                      @Path("cartId") String cartId,
                                                      @Body ProcessGenericPaymentRequest.ProcessPayPalRequest payPalRequest);


    @Headers({"Content-Type: application/json",
              "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> processSatispayPayment(@Header("CartToken") String cartToken,
                                                        @Path("cartId") String cartId,
                                                        @Body ProcessGenericPaymentRequest.ProcessSatispayRequest satispayRequest);


    /**
     * These PUT finalizer calls use the same path as the POST finalizer calls and differ only in
     * the verb and the body type.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @PUT("/api/BPER/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> finalizeCreditCardPayment(@Header("CartToken") String cartToken,
                                                           @Path("cartId") String cartId,
                                                           @Body FinalizerGenericPaymentRequest.FinalizerCreditCardRequest request);


    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @PUT("/api/BPER/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> finalizePayPalPayment(@Header("CartToken") String cartToken,
                                                       @Path("cartId") String cartId,
                                                       @Body FinalizerGenericPaymentRequest.FinalizerPayPalRequest request);


    /**
     * Declared with the base request type, so Retrofit's Gson converter serializes the fields of
     * that declared type.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @PUT("/api/BPER/carts/{cartId}/finalizer")
    Call<ProcessPaymentResponse> finalizeSatispayPayment(@Header("CartToken") String cartToken,
                                                         @Path("cartId") String cartId,
                                                         @Body FinalizerGenericPaymentRequest request);


    /**
     * Needs only the cart token and cart id to read the stored payment error.
     */
    @Headers({"Content-Type: application/json",
              "App-Name: Android"})
    @GET("/api/BPER/carts/{cartId}/payments/error")
    Call<FinalizeErrorDescriptionResponse> getFinalizeErrorDescription(@Header("CartToken") String cartToken,
                                                                       @Path(value = "cartId") String cartId);


    /**
     * A Void response means only the HTTP status reports the outcome; this call needs all three
     * credentials.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/PaymentType")
    Call<Void> setCartPaymentType(@Header("UserToken") String userToken,
                                  @Header("SessionId") String sessionId,
                                  @Header("CartToken") String cartToken,
                                  @Path("cartId") String cartId,
                                  @Body SetPaymentTypeRequest paymentTypeRequest);


    /**
     * Posts billing details to the same path that getBillingAddress reads with GET.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/billing")
    Call<Void> setBillingInformation(@Header("UserToken") String userToken,
                                     @Header("SessionId") String sessionId,
                                     @Header("CartToken") String cartToken,
                                     @Path("cartId") String cartId,
                                     @Body Billing billingInformation);


    /**
     * Uses the same three credentials as setBillingInformation.
     */
    @GET("/api/BPER/carts/{cartId}/billing")
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    Call<Billing> getBillingAddress(@Header("UserToken") String userToken,
                                    @Header("SessionId") String sessionId,
                                    @Header("CartToken") String cartToken,
                                    @Path("cartId") String cartId);


    /**
     * Posts a CartShipping body and reports the outcome only through the HTTP status.
     */
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    @POST("/api/BPER/carts/{cartId}/shipping")
    Call<Void> setShippingInformation(@Header("UserToken") String userToken,
                                      @Header("SessionId") String sessionId,
                                      @Header("CartToken") String cartToken,
                                      @Path("cartId") String cartId,
                                      @Body CartShipping shipping);


    /**
     * Sends no credentials; ApiCall.getShippingCosts calls it through the cart client.
     */
    @GET("/api/BPER/shippingcosts")
    @Headers({"Content-Type: application/json",
            "App-Name: Android"})
    Call<ShippingCosts> getShippingCost();



    /**
     * A PUT keyed by session path and user token header, sent without the App-Name header.
     */
    @PUT("/api/BPER/user/{SessionId}/creditcard")
    @Headers({"Content-Type: application/json"})
    Call<Void> addCreditCard(@Header("UserToken") String userToken,
                             @Path("SessionId") String sessionId,
                             @Body CreditCard.CreditCardRequest ccRequest);


    /**
     * No credential headers are sent, only the body.
     */
    @Headers({"Content-Type: application/json",
              "App-Name: Android"})
    @POST("/api/BPER/pocket/coupon")
    Call<CouponResponse> addNewCoupon(@Body CouponRequest couponRequest);


    @Headers({"Content-Type: application/json"})
    @POST("/api/BPER/pocket/assigntocart/{cartId}")
    Call<Void> assignPocketToCart(@Header("CartToken") String cartToken,
                                  @Body AssignPocketRequest assignPocketRequest,
                                  @Path("cartId") String cartId);


    /**
     * The session id and token go as query parameters, so they appear in the request URL; the
     * balance is parsed as a Float.
     */
    @Headers({"Content-Type: application/json",
              "App-Name: Android"})
    @GET("/api/BPER/pocket/balance")
    Call<Float> getPocketBalance(@Query("SessionId") String sessionId,
                                 @Query("UserToken") String userToken);


    /**
     * Uses the same query-parameter credentials as getPocketBalance.
     */
    @Headers({"Content-Type: application/json",
              "App-Name: Android"})
    @GET("/api/BPER/pocket")
    Call<PocketDetails> getPocketDetails(@Query("SessionId") String sessionId,
                                         @Query("UserToken") String userToken);

}
