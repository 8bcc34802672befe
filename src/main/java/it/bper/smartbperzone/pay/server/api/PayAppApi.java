/*
 * Declares the Retrofit contract for the wallet back end. Each method maps to one HTTP endpoint
 * and returns an unstarted Call, which the caller runs with execute or enqueue. Every method
 * except oauth takes the Authorization header value as its first argument and sends it verbatim,
 * so the caller must supply the full value, including any scheme prefix. Several list endpoints
 * page with offset and limit path segments, and several single-item endpoints take a numeric id
 * segment. Some methods add a fixed Store header through @Headers, while the rest send only the
 * headers passed in.
 */
package it.bper.smartbperzone.pay.server.api;

import it.bper.smartbperzone.pay.server.model.PayAccessToken;
import it.bper.smartbperzone.pay.server.model.PayAccountId;
import it.bper.smartbperzone.pay.server.model.PayAccountResult;
import it.bper.smartbperzone.pay.server.model.PayBaseResult;
import it.bper.smartbperzone.pay.server.model.PayBrandCode;
import it.bper.smartbperzone.pay.server.model.PayContactAccount;
import it.bper.smartbperzone.pay.server.model.PayFeed;
import it.bper.smartbperzone.pay.server.model.PayListResult;
import it.bper.smartbperzone.pay.server.model.PayMobileOperator;
import it.bper.smartbperzone.pay.server.model.PayMobileTopupRequest;
import it.bper.smartbperzone.pay.server.model.PayMobileTopupTemplate;
import it.bper.smartbperzone.pay.server.model.PayNotification;
import it.bper.smartbperzone.pay.server.model.PayOnboardingRequest;
import it.bper.smartbperzone.pay.server.model.PayPayment;
import it.bper.smartbperzone.pay.server.model.PayPaymentRequest;
import it.bper.smartbperzone.pay.server.model.PayReloadAmount;
import it.bper.smartbperzone.pay.server.model.PayResult;
import it.bper.smartbperzone.pay.server.model.PaySendOtpRequest;
import it.bper.smartbperzone.pay.server.model.PayTopupRequest;
import it.bper.smartbperzone.pay.server.model.PayTopupResponse;
import it.bper.smartbperzone.pay.server.model.PayTransferRequest;
import it.bper.smartbperzone.pay.server.model.PayUpdateNameRequest;
import it.bper.smartbperzone.pay.server.model.PayVerifyOtpRequest;
import it.bper.smartbperzone.pay.server.model.PayWalletTransaction;
import it.bper.smartbperzone.pay.server.model.PayWalletTransactionsRequest;
import it.bper.smartbperzone.pay.server.model.UpdateDeviceTokenRequest;

import okhttp3.MultipartBody;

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

public interface PayAppApi {

    @Headers("Store: BPER")
    @POST("/api/s/mobile/accounts/otp/send")
    Call<PayBaseResult> sendOtp(@Header("Authorization") String token,
                                                                 @Header("Content-Type") String contentType,
                                                                 @Body PaySendOtpRequest otpRequest);

    /**
     * Uses the same header handling as sendOtp, with a PayVerifyOtpRequest as the JSON body.
     */
    @Headers("Store: BPER")
    @POST("/api/s/mobile/accounts/otp/verify")
    Call<PayBaseResult> verifyOtp(@Header("Authorization") String token,
                                                                 @Header("Content-Type") String contentType,
                                                                 @Body PayVerifyOtpRequest otpRequest);

    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "Store: BPER"})
    @POST("/api/p/auth/oauth/token")
    Call<PayAccessToken> oauth(@Field("grant_type") String grantType,
                               @Field("client_secret") String secret,
                               @Field("client_id") String clientId,
                               @Field("device_id") String deviceId,
                               @Field("device_name") String deviceName,
                               @Field("device_type") Integer deviceType,
                               @Field("base_token") String baseToken,
                               @Field("base_session_id") String baseSessionId,
                               @Field("device_public_key") String devicePublicKey,
                               @Field("client_version") Integer clientVersion);

    @PUT("/api/s/mobile/feed/{feedId}/likes")
    Call<PayBaseResult> like(@Header("Authorization") String token,
                            @Header("Content-Type") String contentType,
                            @Path("feedId") Long feedId);

    /**
     * Uses the same path as like with DELETE. Neither method sends the Store header.
     */
    @DELETE("/api/s/mobile/feed/{feedId}/likes")
    Call<PayBaseResult> unlike(@Header("Authorization") String token,
                            @Header("Content-Type") String contentType,
                            @Path("feedId") Long feedId);

    /**
     * acceptPayment and rejectPayment share the PayTransferRequest body type and differ only in
     * the last path segment. Since the path has no id, whatever identifies the payment must travel
     * in the body.
     */
    @POST("/api/s/mobile/wallets/payments/accept")
    @Headers("Store: BPER")
    Call<PayBaseResult> acceptPayment(@Header("Authorization") String token,
                              @Header("Content-Type") String contentType,
                              @Body PayTransferRequest request);

    @POST("/api/s/mobile/wallets/payments/reject")
    @Headers("Store: BPER")
    Call<PayBaseResult> rejectPayment(@Header("Authorization") String token,
                              @Header("Content-Type") String contentType,
                              @Body PayTransferRequest request);



    /**
     * block and unblock post a PayAccountId body to sibling paths and, unlike the OTP calls, send
     * no Store header.
     */
    @POST("/api/s/mobile/accounts/block")
    Call<PayBaseResult> block(@Header("Authorization") String token,
                              @Header("Content-Type") String contentType,
                              @Body PayAccountId accountId);
    @POST("/api/s/mobile/accounts/unblock")
    Call<PayBaseResult> unblock(@Header("Authorization") String token,
                              @Header("Content-Type") String contentType,
                              @Body PayAccountId accountId);

    /**
     * offset and limit go into the path, not the query, so both must be non-null. For example,
     * offset 20 and limit 10 request /api/s/mobile/feed/20/10. Items come back wrapped in
     * PayListResult.
     */
    @GET("/api/s/mobile/feed/{offset}/{limit}")
    Call<PayListResult<PayFeed>> getFeed(@Header("Authorization") String token,
                                                    @Header("Content-Type") String contentType,
                                                 @Path("offset")Integer offset,
                                                 @Path("limit")Integer limit);

    /**
     * Pages the same way as getFeed, but adds the Store header.
     */
    @GET("/api/s/mobile/accounts/notifications/{offset}/{limit}")
    @Headers("Store: BPER")
    Call<PayListResult<PayNotification>> getNotifications(@Header("Authorization") String token,
                                                          @Header("Content-Type") String contentType,
                                                          @Path("offset")Integer offset,
                                                          @Path("limit")Integer limit);

    @GET("/api/s/mobile/accounts/favorites/{offset}/{limit}")
    @Headers("Store: BPER")
    Call<PayListResult<PayContactAccount>> getfavorites(@Header("Authorization") String token,
                                              @Header("Content-Type") String contentType,
                                              @Path("offset")Integer offset,
                                              @Path("limit")Integer limit);

    /**
     * Returns one PayContactAccount wrapped in PayResult, the same item type that getfavorites
     * returns in pages.
     */
    @GET("/api/s/mobile/accounts/{id}")
    @Headers("Store: BPER")
    Call<PayResult<PayContactAccount>> getSingleAccount(@Header("Authorization") String token,
                                                        @Header("Content-Type") String contentType,
                                                        @Path("id")Long id);

    /**
     * Creates a payment from a PayPaymentRequest. getPayments, getPayment and deletePayment then
     * work under the same payments path.
     */
    @Headers("Store: BPER")
    @POST("/api/s/mobile/wallets/payments")
    Call<PayBaseResult> walletPayment(@Header("Authorization") String token,
                              @Header("Content-Type") String contentType,
                              @Body PayPaymentRequest paymentRequest);

    @GET("/api/s/mobile/wallets/payments/{offset}/{limit}")
    @Headers("Store: BPER")
    Call<PayListResult<PayPayment>> getPayments(@Header("Authorization") String token,
                                                @Header("Content-Type") String contentType,
                                                @Path("offset")Integer offset,
                                                @Path("limit")Integer limit);

    /**
     * Unlike getPayments and walletPayment, neither deletePayment nor getPayment sends the Store
     * header.
     */
    @DELETE("/api/s/mobile/wallets/payments/{paymentId}")
    Call<PayBaseResult> deletePayment(@Header("Authorization") String token,
                            @Header("Content-Type") String contentType,
                            @Path("paymentId")Long paymentId);

    /**
     * Differs from the getPayments paging path only in having one segment after payments instead
     * of two. paymentId must be non-null.
     */
    @GET("/api/s/mobile/wallets/payments/{paymentId}")
    Call<PayResult<PayPayment>> getPayment(@Header("Authorization") String token,
                                                @Header("Content-Type") String contentType,
                                                @Path("paymentId")Long paymentId);


    /**
     * Uses POST even though it reads data, because the filter travels as a JSON
     * PayWalletTransactionsRequest body. There are no offset or limit path segments here, so any
     * paging goes in that body.
     */
    @Headers("Store: BPER")
    @POST("/api/s/mobile/wallets/transactions")
    Call<PayListResult<PayWalletTransaction>> getWalletTransactions(@Header("Authorization") String token,
                                                @Header("Content-Type") String contentType,
                                                @Body PayWalletTransactionsRequest request);

    /**
     * This read is also sent as POST so that the PayBrandCode body can be included.
     */
    @POST("/api/s/mobile/wallets/reload-amounts")
    Call<PayListResult<PayReloadAmount>> getReloadAmounts(@Header("Authorization") String token,
                                                          @Header("Content-Type") String contentType,
                                                          @Body PayBrandCode request);

    @POST("/api/s/mobile/wallets/request-card")
    Call<PayBaseResult> onboardingCardRequest(@Header("Authorization") String token,
                                                          @Header("Content-Type") String contentType,
                                                          @Body PayOnboardingRequest request);

    /**
     * Reads from the v2 accounts path and, unlike getSingleAccount, takes no id.
     */
    @GET("/api/s/mobile/v2/accounts")
    @Headers("Store: BPER")
    Call<PayResult<PayAccountResult>> getAccount(@Header("Authorization") String token,
                                                @Header("Content-Type") String contentType);

    @POST("/api/s/mobile/accounts/device-token")
    Call<PayBaseResult> updateDeviceToken(@Header("Authorization") String token,
                                                          @Header("Content-Type") String contentType,
                                                          @Body UpdateDeviceTokenRequest request);

    @POST("/api/s/mobile/accounts/name")
    Call<PayBaseResult> updateName(@Header("Authorization") String token,
                                          @Header("Content-Type") String contentType,
                                          @Body PayUpdateNameRequest request);


    /**
     * mobileTopup and topup both return a PayTopupResponse inside PayResult from v2 paths, but
     * take different request bodies. The phone templates used by getPhoneTopupTemplates and
     * deletePhoneTemplate sit under the non-v2 phone-topup path.
     */
    @POST("/api/s/mobile/v2/wallets/services/phone-topup")
    Call<PayResult<PayTopupResponse>> mobileTopup(@Header("Authorization") String token,
                                       @Header("Content-Type") String contentType,
                                       @Body PayMobileTopupRequest request);

    @POST("/api/s/mobile/v2/wallets/topups")
    Call<PayResult<PayTopupResponse>> topup(@Header("Authorization") String token,
                                              @Header("Content-Type") String contentType,
                                              @Body PayTopupRequest request);

    @Multipart
    @POST("/api/s/mobile/accounts/image")
    Call<PayBaseResult> updateImage(@Header("Authorization") String token,
                                     @Header("User-Agent") String userAgent,
                                     @Part MultipartBody.Part file);

    /**
     * Both path values are required. type is URL-encoded into the path as text. The receipt comes
     * back as a String inside PayResult rather than as a raw byte stream.
     */
    @GET("/api/s/mobile/download/snaipay/receipt/{type}/{transactionId}")
    Call<PayResult<String>> getReceipt(@Header("Authorization") String token,
                                            @Header("Content-Type") String contentType,
                                       @Path("type") String type,
                                       @Path("transactionId") Long transactionId
                                          );

    @DELETE("/api/s/mobile/wallets/services/phone-topup/templates/{templateId}")
    Call<PayBaseResult> deletePhoneTemplate(@Header("Authorization") String token,
                                            @Header("Content-Type") String contentType,
                                            @Path("templateId")Long templateId);

    /**
     * Pages templates with offset and limit path segments, the same way getFeed does.
     */
    @GET("/api/s/mobile/wallets/services/phone-topup/templates/{offset}/{limit}")
    Call<PayListResult<PayMobileTopupTemplate>> getPhoneTopupTemplates(@Header("Authorization") String token,
                                                                       @Header("Content-Type") String contentType,
                                                                       @Path("offset")Integer offset,
                                                                       @Path("limit")Integer limit);

    /**
     * Returns the whole operator list and takes no paging arguments.
     */
    @GET("/api/s/mobile/wallets/brands")
    Call<PayListResult<PayMobileOperator>> getMobileOperators(@Header("Authorization") String token,
                                                                       @Header("Content-Type") String contentType);

    /**
     * Sends a POST with no body, so only the two headers go out.
     */
    @POST("/api/s/mobile/v2/logout")
    Call<PayBaseResult> logout(@Header("Authorization") String token,
                                          @Header("Content-Type") String contentType);

    /**
     * Sends a POST with no body to the 3ds-failed path of the given transaction. Besides the
     * headers, the id in the path is the only data sent.
     */
    @POST("/api/s/mobile/transactions/{transactionId}/3ds-failed")
    Call<PayBaseResult> tdsFailed(@Header("Authorization") String token,
                               @Header("Content-Type") String contentType,
                               @Path("transactionId") Long transactionId);
}
