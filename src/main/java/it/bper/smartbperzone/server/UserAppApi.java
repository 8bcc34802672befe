/*
 * Declares the Retrofit HTTP contract the app uses for account, address, order, coupon, card and
 * return requests; a Retrofit instance builds the implementation, and each method only returns a
 * Call that sends nothing until it is executed or enqueued. Paths starting with a slash replace
 * the base URL's path, while the returns endpoints have no leading slash and so resolve relative
 * to the base URL. Authenticated requests carry a UserToken header plus a session id, placed in
 * the path for the user endpoints and in a header for the return endpoints.
 */
package it.bper.smartbperzone.server;

import it.bper.model.DeviceInfo;
import it.bper.model.server.Causal;
import it.bper.model.server.CreditCard;
import it.bper.model.server.ModifyPassword;
import it.bper.model.server.Order;
import it.bper.model.server.OrderResources;
import it.bper.model.server.Refund;
import it.bper.model.server.RefundableOrder;
import it.bper.model.server.Shipping;
import it.bper.model.server.SignUpResponse;
import it.bper.model.server.UserDetails;
import it.bper.model.server.UserKey;
import it.bper.model.server.coupon_pocket.Coupon;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UserAppApi {

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @POST("/api/BPER/login")
    Call<UserKey> signIn(@Field("Email") String email,
                         @Field("Password") String password,
                         @Field("ValidateType") String validateType,
                         @Field("SocialToken") String socialToken);

    /**
     * Registration form in which the boolean parameters are sent as the text true or false, and
     * the server's reply is mapped to SignUpResponse rather than to a UserKey.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @POST("/api/BPER/register")
    Call<SignUpResponse> signUp(@Field("Email") String email,
                                @Field("Passwd") String password,
                                @Field("Privacy") boolean privacy,
                                @Field("Termini") boolean terms,
                                @Field("Newsletter") boolean newsletter,
                                @Field("Marketing2") boolean marketing,
                                @Field("Nome") String name,
                                @Field("Cognome") String surname,
                                @Field("PartitaIva") String vat,
                                @Field("Telefono") String phone,
                                @Field("Uomo") boolean male);

    /**
     * Registration variant posted to the user endpoint instead of register; compared with signUp
     * it adds the BIN field, has no Marketing2 field and answers with a UserKey.
     */
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @POST("/api/BPER/user")
    Call<UserKey> signUpBIN(@Field("Email") String email,
                            @Field("Passwd") String password,
                            @Field("Privacy") boolean privacy,
                            @Field("Termini") boolean terms,
                            @Field("Newsletter") boolean newsletter,
                            @Field("Nome") String name,
                            @Field("Cognome") String surname,
                            @Field("PartitaIva") String vat,
                            @Field("Telefono") String phone,
                            @Field("BIN") String bin,
                            @Field("Uomo") boolean male);

    /**
     * No path is declared, so the caller supplies the target in url, which Retrofit resolves
     * against the base URL; the JSON body is prebuilt by the caller as a RequestBody and sent as
     * given.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @PUT
    Call<Void> recoverPassword(@Url String url, @Body RequestBody params);

    /**
     * The sessionId value fills the {SessionId} path segment and deviceInfo is serialized by the
     * configured converter; a Void call carries no parsed response body.
     */
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    @POST("/api/BPER/user/{SessionId}/deviceinfo")
    Call<Void> sendDeviceInfo(@Path("SessionId") String sessionId,
                              @Header("UserToken") String userToken,
                              @Body DeviceInfo deviceInfo);

    /**
     * Declares no static headers, so the request's Content-Type is whatever the converter sets
     * when serializing the ModifyPassword body.
     */
    @PUT("/api/BPER/login/{SessionId}")
    Call<UserKey> modifyPassword(@Header("UserToken") String userToken,
                                 @Path("SessionId") String sessionId,
                                 @Body ModifyPassword modifyPassword);

    /**
     * Reads the profile; updateUser below sends a UserDetails back with PUT to the same path.
     */
    @GET("/api/BPER/user/{SessionId}/")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<UserDetails> getUser(@Header("UserToken") String userToken,
                              @Path("SessionId") String sessionId);

    @PUT("/api/BPER/user/{SessionId}/")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Void> updateUser(@Header("UserToken") String userToken,
                          @Path("SessionId") String sessionId,
                          @Body UserDetails userDetails);

    /**
     * Parameter order here is sessionId then userToken, the reverse of getUser, so callers must
     * not rely on a common argument order across these methods.
     */
    @GET("/api/BPER/user/{SessionId}/address")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<Shipping.ShippingAddressOrdered>> getAddresses(@Path("SessionId") String sessionId,
                                                             @Header("UserToken") String userToken);

    /**
     * Adding with POST and editing with PUT below share one path and one body type, and both
     * return the server's copy as a Shipping.
     */
    @POST("/api/BPER/user/{SessionId}/address")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Shipping> addAddress(@Path("SessionId") String sessionId,
                              @Header("UserToken") String userToken,
                              @Body Shipping address);

    @PUT("/api/BPER/user/{SessionId}/address")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Shipping> editAddress(@Path("SessionId") String sessionId,
                               @Header("UserToken") String userToken,
                               @Body Shipping address);

    @DELETE("/api/BPER/user/{SessionId}/address/{addressId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Void> deleteAddress(@Path("SessionId") String sessionId,
                             @Header("UserToken") String userToken,
                             @Path("addressId") int addressId);

    /**
     * addressId and order become successive path segments, e.g. addressId 7 and order 2 give
     * .../address/7/2.
     */
    @PUT("/api/BPER/user/{SessionId}/address/{addressId}/{order}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Shipping> modifyOrder(@Path("SessionId") String sessionId,
                               @Header("UserToken") String userToken,
                               @Path("addressId") int addressId,
                               @Path("order")int order);

    @GET("/api/BPER/user/{SessionId}/order")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<Order>> getOrders(@Path("SessionId") String sessionId,
                                @Header("UserToken") String userToken);

    /**
     * Paged variant of getOrders: offset 20 and limit 10 append ?offset=20&limit=10, and the
     * result is wrapped in OrderResources instead of a plain list.
     */
    @GET("/api/BPER/user/{SessionId}/orders")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<OrderResources> getOrdersOffset(@Path("SessionId") String sessionId,
                                         @Header("UserToken") String userToken,
                                         @Query("offset") int offset,
                                         @Query("limit") int limit);

    /**
     * The order id becomes the final path segment, and the response maps to the nested
     * Order.Detail type.
     */
    @GET("/api/BPER/user/{SessionId}/order/{orderId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Order.Detail> getOrderDetail(@Path("SessionId") String sessionId,
                                      @Header("UserToken") String userToken,
                                      @Path("orderId") int orderId);

    @GET("/api/BPER/user/{SessionId}/coupons")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<Coupon>> getCoupons(@Header("UserToken") String userToken,
                                  @Path("SessionId") String sessionId);

    /**
     * The placeholder is {userId}, but it is bound to the parameter named sessionId, so callers
     * pass the session id here just as for the other user endpoints.
     */
    @GET("/api/BPER/user/{userId}/creditcards")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<CreditCard>> newGetCreditCards(@Header("UserToken") String userToken,
                                             @Path("userId") String sessionId);

    /**
     * The card identifier, passed in the cardToken parameter, fills the {creditCardSession}
     * segment.
     */
    @DELETE("/api/BPER/user/{SessionId}/creditcard/{creditCardSession}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Void> deleteCreditCard(@Header("UserToken") String userToken,
                                @Path("SessionId") String sessionId,
                                @Path("creditCardSession") String cardToken);

    /**
     * Relative path appended to the base URL's path; this call sends no credentials at all.
     */
    @GET("returns/getcausals")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<Causal>> getCausals();

    /**
     * Return endpoints take SessionId as a header instead of a path segment; this one also
     * declares no static headers.
     */
    @GET("returns/enumreturns")
    Call<List<Refund>> getRefundList(@Header("SessionId") String sessionId,
                                     @Header("UserToken") String userToken);

    @GET("returns/enumorders")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<RefundableOrder>> getRefundableOrderList(@Header("SessionId") String sessionId,
                                                       @Header("UserToken") String userToken);

    @GET("returns/getreturn/{refundId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Refund.Detail> getRefundDetail(@Header("SessionId") String sessionId,
                                        @Header("UserToken") String userToken,
                                        @Path("refundId") int refundId);

    @GET("returns/order/{orderId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<RefundableOrder.Detail> getRefundableOrderDetail(@Header("SessionId") String sessionId,
                                                          @Header("UserToken") String userToken,
                                                          @Path("orderId") int orderId);

    /**
     * Multipart upload in which file is the only form-data part, while orderId travels as a header
     * converted to its decimal text; the reply is a list of strings.
     */
    @Headers("App-Name: Android")
    @Multipart
    @POST("returns/addimage")
    Call<List<String>> addImage(@Part MultipartBody.Part file,
                                @Header("orderId") int orderId,
                                @Header("SessionId") String sessionId,
                                @Header("UserToken") String userToken);

    @Headers("App-Name: Android")
    @FormUrlEncoded
    @POST("returns/addreturn")
    Call<Void> addRefund(
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userToken,
            @Field("IDOrdine") int orderId,
            @Field("IDCategoria") int categoryId,
            @Field("Email") String email,
            @Field("Nome") String name,
            @Field("Cognome") String surname,
            @Field("Telefono") String phone,
            @Field("Motivazione") String reason,
            @Field("Attachments") List<String> attachments,
            @Field("IDArticoli") List<Integer> articleIdList);

    /**
     * Replies to an existing return identified by refundId in IDReso; attachments are encoded as
     * in addRefund, one Attachments pair per element.
     */
    @Headers("App-Name: Android")
    @FormUrlEncoded
    @POST("returns/addreply")
    Call<Void> sendReply(
            @Header("SessionId") String sessionId,
            @Header("UserToken") String userToken,
            @Field("IDReso") int refundId,
            @Field("TestoReplica") String replyText,
            @Field("Attachments") List<String> attachments);
}
