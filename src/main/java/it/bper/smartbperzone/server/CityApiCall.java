package it.bper.smartbperzone.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.model.server.CityArea;
import it.bper.model.server.CityLocal;
import it.bper.model.server.CityLocalList;
import it.bper.model.server.CityMapLocalsResponse;
import it.bper.model.server.CreditCard;
import it.bper.model.server.UserKey;
import it.bper.model.server.instant_cashback.InstantCashbackClaim;
import it.bper.model.server.instant_cashback.InstantCashbackDetail;
import it.bper.model.server.instant_cashback.InstantCashbackRecapPayment;
import it.bper.model.server.instant_cashback.InstantCashbackSection;
import it.bper.model.server.instant_cashback.InstantCashbackToPay;
import it.bper.model.server.instant_cashback.InstantCashbackTransactionCheck;
import it.bper.model.server.instant_cashback.InstantCashbackUserData;
import it.bper.model.server.instant_cashback.InstantCashbackWebViewData;

import java.util.List;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static entry points for city area and business lookups and for the instant cashback flow. Each
 * request is enqueued at once and its result is delivered only to the callback.
 */
public class CityApiCall {

    /**
     * App host: getLocalsByCity and getLocalDetail go here.
     */
    private static final Retrofit retrofit;
    /**
     * Catalog host: getAreas, getHotels and getLocalsByPosition go here.
     */
    private static final Retrofit retrofitCity;
    /**
     * Cart host: every instant cashback call goes here.
     */
    private static final Retrofit retrofitInstantCashback;

    static {
        // One Gson shared by all three instances, so its leniency and date pattern apply to every
        // response in this class.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss")
                .create();

        // Each base URL ends with "/", which Retrofit requires when the URL has a path. The
        // relative paths in CityAppApi are appended after it.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://app.api.example/api/v1/PARTNER/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        retrofitCity = new Retrofit.Builder()
                .baseUrl("https://catalog.api.example/api/PARTNER/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        retrofitInstantCashback = new Retrofit.Builder()
                .baseUrl("https://cart.api.example/api/PARTNER/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    /**
     * Call to get the City Areas
     *
     * @param callback the callback will take the CityArea list
     */
    public static void getAreas(Callback<CityArea> callback){
        retrofitCity.create(CityAppApi.class).getAreas().enqueue(callback);
    }

    /**
     * Calll to get the Local (firm) list
     *
     * @param callback the callback will take the CityLocal list
     */
    public static void getLocalsByCity(String areaFilterUrl, int offset, int limit, Callback<CityLocalList> callback){
        // Same ventiscity/localbusiness endpoint as getHotels, but on the app host instead of the
        // catalog host. The instance chosen decides which server answers.
        retrofit.create(CityAppApi.class).getLocals(areaFilterUrl, offset, limit).enqueue(callback);
    }

    /**
     * Calll to get the hotel list
     *
     * @param callback the callback will take the hotels list
     */
    public static void getHotels(String areaFilterUrl, int offset, int limit, Callback<CityLocalList> callback){
        // limit is sent as the "count" query parameter.
        retrofitCity.create(CityAppApi.class).getHotels(areaFilterUrl, offset, limit).enqueue(callback);
    }

    /**
     * Call to get the Local details
     *
     * @param localId is the local id to search details of.
     * @param callback the callback will take the Detail of the CityLocal
     */
    public static void getLocalDetail(int localId, Callback<CityLocal.Detail> callback){
        retrofit.create(CityAppApi.class).getLocalDetail(localId).enqueue(callback);
    }

    /**
     * Call to get the Local by position
     *
     * @param lat latitude of the location
     * @param lng longitude of the location
     * @param radius distance to search on map
     * @param request list of categories to get
     * @param callback the callback will take the list of points of the CityLocal
     */
    public static void getLocalsByPosition(Double lat, Double lng, double radius, String request, Callback<CityMapLocalsResponse> callback){
        // lat and lng are boxed, so Retrofit leaves a null one out of the query. radius is
        // primitive and always sent.
        retrofitCity.create(CityAppApi.class).getLocalsByPosition(lat, lng, radius, request).enqueue(callback);
    }

    //----INSTANT CASHBACK----

    /**
     * Call to claim an instant Cashback
     *
     * @param key with session id and user token
     * @param email user contact email
     * @param phoneNumber user contact phone number
     * @param instantCashbackId identifier of the instantCashback case used
     * @param callback the InstantCashback data
     */
    public static void instantCashbackClaim(UserKey key, String email, String phoneNumber, int instantCashbackId, Callback<InstantCashbackClaim> callback){
        // Phone and email go as form fields, session and token as headers, and instantCashbackId
        // as the path segment. A null field is left out of the form.
        retrofitInstantCashback.create(CityAppApi.class).instantCashbackClaim(phoneNumber, email, key.getSessionId(), key.getUserToken(), instantCashbackId).enqueue(callback);
    }

    /**
     * Call to check the user for the Instant Cashback
     *
     * @param key with session id and user token
     * @param instantCashbackId identifier of the instantCashback case used
     * @param callback after call
     */
    public static void instantCashbackUserCheck(UserKey key, int instantCashbackId, Callback<InstantCashbackUserData> callback){
        retrofitInstantCashback.create(CityAppApi.class).instantCashbackUserCheck(instantCashbackId, key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

    /**
     * Call to set a saved Credit Card on the Instant Cashback claim
     *
     * @param key with session id and user token
     * @param instantCashbackId identifier of the instantCashback case used
     * @param claimId identifier of the instantCashback claim processed
     * @param body the credit card
     * @param callback after call
     */
    public static void instantCashbackBookingSavedCard(UserKey key, int instantCashbackId, int claimId, CreditCard body, Callback<Void> callback){
        // Gson serializes the card as the JSON body of a PUT to the claim.
        retrofitInstantCashback.create(CityAppApi.class).instantCashbackBookingSavedCard(instantCashbackId, claimId, key.getSessionId(), key.getUserToken(), body).enqueue(callback);
    }

    /**
     * Call to get the Web View data to save a new card
     *
     * @param key with session id and user token
     * @param claimId identifier of the instantCashback claim processed
     * @param callback with the web view data
     */
    public static void instantCashbackBookingNewCard(UserKey key, int claimId, Callback<InstantCashbackWebViewData> callback){
        retrofitInstantCashback.create(CityAppApi.class).instantCashbackBookingNewCard(claimId, key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

    /**
     * Call to get the initializations of the payment
     *
     * @param key with session id and user token
     * @param paymentRequestId identifier of the instantCashback Payment
     * @param callback with the payment web view data
     */
    public static void instantCashbackInitPayment(UserKey key, int paymentRequestId, Callback<InstantCashbackWebViewData> callback){
        // paymentRequestId is sent as the query parameter "paymentrequestid".
        retrofitInstantCashback.create(CityAppApi.class).instantCashbackInitPayment(paymentRequestId, key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

    /**
     * Call to get the instantCashback opened section list
     *
     * @param key with session id and user token
     * @param callback with the instant cashback list
     */
    public static void getInstantCashbackList(UserKey key, Callback<List<InstantCashbackSection>> callback){
        retrofitInstantCashback.create(CityAppApi.class).getInstantCashbackList(key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

    /**
     * Call to get the details of the instantCashback opened
     *
     * @param key with session id and user token
     * @param claimId for the instant cashback to get details
     * @param callback with the instant cashback details
     */
    public static void getInstantCashbackDetail(UserKey key, int claimId, Callback<InstantCashbackDetail> callback){
        retrofitInstantCashback.create(CityAppApi.class).getInstantCashbackDetail(key.getSessionId(), key.getUserToken(), claimId).enqueue(callback);
    }

    /**
     * Call to get the instantCashback to pay list
     *
     * @param key with session id and user token
     * @param callback with the instant cashback to pay list
     */
    public static void getInstantCashbackToPay(UserKey key, Callback<List<InstantCashbackToPay>> callback){
        retrofitInstantCashback.create(CityAppApi.class).getInstantCashbackToPay(key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

    /**
     * Call to get the instantCashback recap of the chosen payment
     *
     * @param key with session id and user token
     * @param callback with the recap instant cashback payment
     */
    public static void getInstantCashbackRecap(UserKey key, int paymentRequestId, Callback<InstantCashbackRecapPayment> callback){
        // Same kind of id as in instantCashbackInitPayment, but here it goes into the path instead
        // of the query.
        retrofitInstantCashback.create(CityAppApi.class).getInstantCashbackRecap(paymentRequestId, key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

    /**
     * Call to check the transaction
     *
     * @param key with session id and user token
     * @param callback with the transaction check
     */
    public static void checkTransaction(UserKey key, String shopId, Callback<InstantCashbackTransactionCheck> callback){
        // shopId is a String path segment, so Retrofit URL-encodes it.
        retrofitInstantCashback.create(CityAppApi.class).checkTransaction(shopId, key.getSessionId(), key.getUserToken()).enqueue(callback);
    }

}
