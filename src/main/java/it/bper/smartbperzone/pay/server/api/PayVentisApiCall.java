/*
 * Runs the card and pocket calls asynchronously through one Retrofit instance, built once in the
 * static initializer with Gson for JSON. Its OkHttp client has connect, read and write timeouts of
 * 120 seconds each. Each public method creates a PayVentisApi proxy, fills in the JSON content
 * type and enqueues the call. It therefore returns at once, and the result or failure reaches the
 * given Callback later, on the Android main thread by default. Because the endpoint paths start
 * with a slash, Retrofit resolves them against the host of the base URL and ignores its path.
 */
package it.bper.smartbperzone.pay.server.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.smartbperzone.pay.server.model.PayPocketBalance;
import it.bper.smartbperzone.pay.server.model.PayVentisBaseResult;
import it.bper.smartbperzone.pay.server.model.PayVentisCardRequest;
import it.bper.smartbperzone.pay.server.model.PayVentisCardsResult;
import it.bper.smartbperzone.pay.server.model.PayVentisRemoveCardRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PayVentisApiCall {
    private static final String TAG = PayVentisApiCall.class.getName();
    private static Retrofit retrofit;
    private static final String CONTENT_TYPE_JSON = "application/json";

    static {
        // The date pattern has no zone or fractional seconds, so Date fields are written and read
        // in exactly that shape, using the default time zone.
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://pay.api.walletprovider.example/api/v1/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();
    }
    /**
     * Runs inside the static initializer. A failure here is logged and rethrown, which makes class
     * initialisation fail and leaves the class unusable.
     */
    private static OkHttpClient getHttpClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            builder.connectTimeout(120, TimeUnit.SECONDS);
            builder.readTimeout(120, TimeUnit.SECONDS);
            builder.writeTimeout(120, TimeUnit.SECONDS);

            return builder.build();

        } catch (Exception e) {
            Log.e(TAG, "error init https", e);
            throw e;
        }

    }

    public static void getCardsList(String sessionId,
                                    String userToken,
                                    Callback<PayVentisCardsResult> callback) {

        PayVentisApi ventisModuleAPI = retrofit.create(PayVentisApi.class);

        Call<PayVentisCardsResult> call = ventisModuleAPI.
                getCardsList(CONTENT_TYPE_JSON,
                        sessionId,
                        userToken);
        call.enqueue(callback);
    }

    public static void getPocketbalance(String sessionId,
                                        String userToken,
                                        Callback<PayPocketBalance> callback) {

        PayVentisApi ventisModuleAPI = retrofit.create(PayVentisApi.class);

        Call<PayPocketBalance> call = ventisModuleAPI.
                getPocketBalance(CONTENT_TYPE_JSON,
                        sessionId,
                        userToken);
        call.enqueue(callback);
    }

    public static void addCard(PayVentisCardRequest cardRequest,
                               Callback<PayVentisBaseResult> callback) {

        PayVentisApi ventisModuleAPI = retrofit.create(PayVentisApi.class);

        Call<PayVentisBaseResult> call = ventisModuleAPI.
                addCard(CONTENT_TYPE_JSON,
                        cardRequest);
        call.enqueue(callback);
    }

    public static void removeCard(PayVentisRemoveCardRequest request,
                               Callback<PayVentisBaseResult> callback) {

        PayVentisApi ventisModuleAPI = retrofit.create(PayVentisApi.class);

        Call<PayVentisBaseResult> call = ventisModuleAPI.
                removeCard(CONTENT_TYPE_JSON,
                        request);
        call.enqueue(callback);
    }
}
