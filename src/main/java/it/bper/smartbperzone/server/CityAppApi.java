/*
 * Declares the city and instant cashback endpoints as a Retrofit interface with relative paths
 * only, so the host each request reaches comes from the Retrofit instance that creates it.
 * CityApiCall builds it from three instances with different base URLs: the area, hotel and
 * position lookups use the catalog host, the local list and local detail use the app host, and
 * every instant cashback method uses the cart host. The cashback methods cover the claim, the user
 * check, attaching a saved card, the web view addresses for a new card or a payment, and reading
 * claims, payment requests, recaps and transactions.
 */
package it.bper.smartbperzone.server;

import it.bper.model.server.CityArea;
import it.bper.model.server.CityLocal;
import it.bper.model.server.CityLocalList;
import it.bper.model.server.CityMapLocalsResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.instant_cashback.InstantCashbackClaim;
import it.bper.model.server.instant_cashback.InstantCashbackDetail;
import it.bper.model.server.instant_cashback.InstantCashbackRecapPayment;
import it.bper.model.server.instant_cashback.InstantCashbackSection;
import it.bper.model.server.instant_cashback.InstantCashbackToPay;
import it.bper.model.server.instant_cashback.InstantCashbackTransactionCheck;
import it.bper.model.server.instant_cashback.InstantCashbackUserData;
import it.bper.model.server.instant_cashback.InstantCashbackWebViewData;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CityAppApi {

    //Area
    @GET("ventiscity/areatree")
    Call<CityArea> getAreas();

    //Local (firm) list filtered
    @GET("ventiscity/localbusiness")
    Call<CityLocalList> getLocals(@Query("refine") String areaFilterUrl, @Query("offset") int offset, @Query("count") int limit);

    //hotel list filtered
    @GET("ventiscity/localbusiness")
    Call<CityLocalList> getHotels(@Query("refine") String areaFilterUrl, @Query("offset") int offset, @Query("count") int limit);

    //Local Details
    @GET("ventiscity/localbusiness/{localId}")
    Call<CityLocal.Detail> getLocalDetail(@Path("localId") int localId);

    //Local by Position API
    @GET("ventiscity/localsbyposition")
    Call<CityMapLocalsResponse> getLocalsByPosition(@Query("lat") Double latitude, @Query("lng") Double longitude, @Query("radius") double radius, @Query("category") String category);

    //Instant Cashback Claim
    @FormUrlEncoded
    @Headers({"Content-Type: application/x-www-form-urlencoded", "App-Name: Android"})
    @POST("instantdiscount/{instantCashbackId}/claim")
    Call<InstantCashbackClaim> instantCashbackClaim(@Field("UserContactPhoneNumber") String userContactPhone, @Field("UserContactEmail") String claimEmail,
                                                    @Header("SessionId") String sessionId, @Header("UserToken") String userToken, @Path("instantCashbackId") int claimId);

    //Instant Cashback User Check
    @GET("instantdiscount/{instantCashbackId}/usercheck")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<InstantCashbackUserData> instantCashbackUserCheck(@Path("instantCashbackId") int claimId, @Header("SessionId") String sessionId, @Header("UserToken") String userToken);

    //Instant Cashback Set Card
    @PUT("instantdiscount/{instantCashbackId}/claim/{claimId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<Void> instantCashbackBookingSavedCard(@Path("instantCashbackId") int instantId, @Path("claimId") int claimId, @Header("SessionId") String sessionId, @Header("UserToken") String userToken, @Body CreditCard body);

    //Instant Cashback Card Booking
    @GET("instantdiscount/savecard/url")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<InstantCashbackWebViewData> instantCashbackBookingNewCard(@Query("claimid") int claimId, @Header("SessionId") String sessionId, @Header("UserToken") String userToken);

    //Instant Cashback Payment Init
    @GET("instantdiscount/pay/url")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<InstantCashbackWebViewData> instantCashbackInitPayment(@Query("paymentrequestid") int paymentRequestId, @Header("SessionId") String sessionId, @Header("UserToken") String userToken);

    //Instant Cashback Card Open List
    @GET("instantdiscount/user-claims")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<InstantCashbackSection>> getInstantCashbackList(@Header("SessionId") String sessionId, @Header("UserToken") String userToken);

    //Instant Cashback Claim Detail
    @GET("instantdiscount/claim-detail/{claimId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<InstantCashbackDetail> getInstantCashbackDetail(@Header("SessionId") String sessionId, @Header("UserToken") String userToken, @Path("claimId") int claimId);

    //Instant Cashback Card to pay List
    @GET("instantdiscount/user-payment-request")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<List<InstantCashbackToPay>> getInstantCashbackToPay(@Header("SessionId") String sessionId, @Header("UserToken") String userToken);

    //Instant Cashback Payment Recap
    @GET("instantdiscount/user-payment-requests/{paymentRequestId}/detail")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<InstantCashbackRecapPayment> getInstantCashbackRecap(@Path("paymentRequestId") int paymentRequestId, @Header("SessionId") String sessionId, @Header("UserToken") String userToken);

    //Instant Cashback Check Transaction
    @GET("instantdiscount/transaction/{shopId}")
    @Headers({"Content-Type: application/json", "App-Name: Android"})
    Call<InstantCashbackTransactionCheck> checkTransaction(@Path("shopId") String shopId, @Header("SessionId") String sessionId, @Header("UserToken") String userToken);
}
