/*
 * Wraps each PayAppApi endpoint in a static method that builds the call and enqueues it, so each
 * method returns at once and the outcome reaches the given Callback. The shared Retrofit converts
 * with a Gson that has a fixed date pattern and runs on an OkHttp client with long timeouts. oauth
 * takes no token because it is the call that produces one. Every other callback type fits
 * PayBaseCallback, PayGenericCallback or PayGenericListCallback, and oauth's PayAccessToken fits
 * none of them.
 */
package it.bper.smartbperzone.pay.server.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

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

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static helpers that enqueue PayAppApi calls on one Retrofit instance built at class load, like
 * PayVentisApiCall. The token argument is the stored "Bearer <token>" value and goes out as the
 * Authorization header unchanged.
 */
public class PayApiCall {
    private static final String TAG = PayApiCall.class.getName();
    /**
     * Set once by the static block and shared by every call; nothing here reassigns it.
     */
    private static Retrofit retrofit;
    /**
     * Passed to every endpoint except oauth and updateImage.
     */
    private static final String CONTENT_TYPE_JSON = "application/json";

    static {
        // Date fields are written and read with this pattern, with no zone and no fractional
        // seconds. PayBaseCallback parses error bodies with its own plain Gson, so this pattern
        // does not apply there.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        // Every PayAppApi path starts with a slash, so only the host of this URL counts.
        retrofit = new Retrofit.Builder()
                .baseUrl("https://app.api.walletprovider.example/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();
    }

    /**
     * Any exception while building is logged and rethrown. Because this runs in the static
     * initialiser, it surfaces as ExceptionInInitializerError and the class is unusable
     * afterwards.
     */
    private static OkHttpClient getHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            // Each limit is 120 seconds on its own, so a slow connect, upload and reply can keep a
            // call pending for several minutes before onFailure runs.
            builder.connectTimeout(120, TimeUnit.SECONDS);
            builder.readTimeout(120, TimeUnit.SECONDS);
            builder.writeTimeout(120, TimeUnit.SECONDS);

            return builder.build();

        } catch (Exception e) {
            Log.e(TAG, "error init https", e);
            throw e;
        }
    }

    /**
     * Creates a new interface proxy from the shared Retrofit on every call; no proxy is kept
     * between calls.
     */
    private static PayAppApi api() {
        return retrofit.create(PayAppApi.class);
    }

    /**
     * The arguments reach PayAppApi.oauth in the same order. deviceType and clientVersion are
     * plain ints, so they are always sent.
     */
    public static void oauth(String grantType, String secret, String clientId, String deviceId,
                             String deviceName, int deviceType, String baseToken, String baseSessionId,
                             String devicePublicKey, int clientVersion, Callback<PayAccessToken> callback) {
        Call<PayAccessToken> call = api().oauth(grantType, secret, clientId, deviceId, deviceName,
                deviceType, baseToken, baseSessionId, devicePublicKey, clientVersion);
        call.enqueue(callback);
    }

    public static void sendOtp(String token, PaySendOtpRequest request, Callback<PayBaseResult> callback) {
        api().sendOtp(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    /**
     * sendOtp and verifyOtp reply with a status only, and the request object is passed on as the
     * caller built it.
     */
    public static void verifyOtp(String token, PayVerifyOtpRequest request, Callback<PayBaseResult> callback) {
        api().verifyOtp(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    /**
     * like and unlike differ only in the endpoint; both send just the feed id.
     */
    public static void like(String token, Long feedId, Callback<PayBaseResult> callback) {
        api().like(token, CONTENT_TYPE_JSON, feedId).enqueue(callback);
    }

    public static void unlike(String token, Long feedId, Callback<PayBaseResult> callback) {
        api().unlike(token, CONTENT_TYPE_JSON, feedId).enqueue(callback);
    }

    /**
     * Accept and reject take the same PayTransferRequest type, so the same built request can serve
     * either call.
     */
    public static void acceptpayment(String token, PayTransferRequest request, Callback<PayBaseResult> callback) {
        api().acceptPayment(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    public static void rejectPayment(String token, PayTransferRequest request, Callback<PayBaseResult> callback) {
        api().rejectPayment(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    /**
     * block and unblock both take a PayAccountId wrapping the account's id.
     */
    public static void block(String token, PayAccountId accountId, Callback<PayBaseResult> callback) {
        api().block(token, CONTENT_TYPE_JSON, accountId).enqueue(callback);
    }

    public static void unblock(String token, PayAccountId accountId, Callback<PayBaseResult> callback) {
        api().unblock(token, CONTENT_TYPE_JSON, accountId).enqueue(callback);
    }

    /**
     * offset and limit pass straight through; the reply holds one page of feed entries.
     */
    public static void getFeed(String token, Integer offset, Integer limit,
                               Callback<PayListResult<PayFeed>> callback) {
        api().getFeed(token, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }

    public static void getNotifications(String token, Integer offset, Integer limit,
                                        Callback<PayListResult<PayNotification>> callback) {
        api().getNotifications(token, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }

    public static void getFavorites(String token, Integer offset, Integer limit,
                                    Callback<PayListResult<PayContactAccount>> callback) {
        api().getfavorites(token, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }

    /**
     * The account comes wrapped in PayResult, and PayGenericCallback may deliver its result as
     * null.
     */
    public static void getSingleAccount(String token, Long id, Callback<PayResult<PayContactAccount>> callback) {
        api().getSingleAccount(token, CONTENT_TYPE_JSON, id).enqueue(callback);
    }

    public static void walletPayment(String token, PayPaymentRequest request, Callback<PayBaseResult> callback) {
        api().walletPayment(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    public static void getPayments(String token, Integer offset, Integer limit,
                                   Callback<PayListResult<PayPayment>> callback) {
        api().getPayments(token, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }

    /**
     * deletePayment and getPayment address the payment by its id alone.
     */
    public static void deletePayment(String token, Long paymentId, Callback<PayBaseResult> callback) {
        api().deletePayment(token, CONTENT_TYPE_JSON, paymentId).enqueue(callback);
    }

    public static void getPayment(String token, Long paymentId, Callback<PayResult<PayPayment>> callback) {
        api().getPayment(token, CONTENT_TYPE_JSON, paymentId).enqueue(callback);
    }

    /**
     * Takes its parameters as one request object rather than offset and limit.
     */
    public static void getWalletTransactions(String token, PayWalletTransactionsRequest request,
                                             Callback<PayListResult<PayWalletTransaction>> callback) {
        api().getWalletTransactions(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    /**
     * The brand code goes as a request object, and the reply lists reload amounts.
     */
    public static void getReloadAmounts(String token, PayBrandCode request,
                                        Callback<PayListResult<PayReloadAmount>> callback) {
        api().getReloadAmounts(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    public static void onboardingCardRequest(String token, PayOnboardingRequest request, Callback<PayBaseResult> callback) {
        api().onboardingCardRequest(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    public static void getAccount(String token, Callback<PayResult<PayAccountResult>> callback) {
        api().getAccount(token, CONTENT_TYPE_JSON).enqueue(callback);
    }

    public static void updateDeviceToken(String token, UpdateDeviceTokenRequest request, Callback<PayBaseResult> callback) {
        api().updateDeviceToken(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    public static void updateName(String token, PayUpdateNameRequest request, Callback<PayBaseResult> callback) {
        api().updateName(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    /**
     * mobileTopup and topup both reply with a PayTopupResponse inside PayResult.
     */
    public static void mobileTopup(String token, PayMobileTopupRequest request,
                                   Callback<PayResult<PayTopupResponse>> callback) {
        api().mobileTopup(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    public static void topup(String token, PayTopupRequest request, Callback<PayResult<PayTopupResponse>> callback) {
        api().topup(token, CONTENT_TYPE_JSON, request).enqueue(callback);
    }

    /**
     * Sends the picture as the one part "image", as the app's other uploads do. The multipart
     * body sets its own Content-Type; the User-Agent is the device's HTTP agent (left out when
     * unknown).
     */
    public static void updateImage(String token, File image, Callback<PayBaseResult> callback) {
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), image);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", image.getName(), requestFile);

        api().updateImage(token, System.getProperty("http.agent"), part).enqueue(callback);
    }

    /**
     * type is passed through unread, and the receipt comes back as a String inside PayResult.
     */
    public static void getReceipt(String token, String type, Long transactionId, Callback<PayResult<String>> callback) {
        api().getReceipt(token, CONTENT_TYPE_JSON, type, transactionId).enqueue(callback);
    }

    public static void deletePhoneTemplate(String token, Long templateId, Callback<PayBaseResult> callback) {
        api().deletePhoneTemplate(token, CONTENT_TYPE_JSON, templateId).enqueue(callback);
    }

    public static void getPhoneTopupTemplates(String token, Integer offset, Integer limit,
                                              Callback<PayListResult<PayMobileTopupTemplate>> callback) {
        api().getPhoneTopupTemplates(token, CONTENT_TYPE_JSON, offset, limit).enqueue(callback);
    }

    /**
     * Unlike the other list calls, this one takes no offset or limit.
     */
    public static void getMobileOperators(String token, Callback<PayListResult<PayMobileOperator>> callback) {
        api().getMobileOperators(token, CONTENT_TYPE_JSON).enqueue(callback);
    }

    /**
     * Only the server call is enqueued; nothing here clears the stored token.
     */
    public static void logout(String token, Callback<PayBaseResult> callback) {
        api().logout(token, CONTENT_TYPE_JSON).enqueue(callback);
    }

    /**
     * Sends only the transaction id, and the reply is a plain status.
     */
    public static void tdsFailed(String token, Long transactionId, Callback<PayBaseResult> callback) {
        api().tdsFailed(token, CONTENT_TYPE_JSON, transactionId).enqueue(callback);
    }
}
