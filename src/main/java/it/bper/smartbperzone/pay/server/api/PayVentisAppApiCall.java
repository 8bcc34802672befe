/*
 * Builds a Retrofit client once in the static initializer, using the same Gson date pattern and
 * 120-second timeouts as PayVentisApiCall but a different base URL, and uses it to enqueue the
 * terms request. It also offers a static helper that turns an error response body into its numeric
 * result code. A failure while building the client is logged and rethrown during class
 * initialisation, which leaves the class unusable.
 */
package it.bper.smartbperzone.pay.server.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.smartbperzone.pay.server.model.PayErrorResponse;
import it.bper.smartbperzone.pay.server.model.PayVentisTerms;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PayVentisAppApiCall {
    private static final String TAG = PayVentisAppApiCall.class.getName();
    private static Retrofit retrofit;
    private static final String CONTENT_TYPE_JSON = "application/json";

    static {
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss")
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://app.api.walletprovider.example/api/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(getHttpClient())
                .build();
    }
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


    public static void getTerms(Callback<PayVentisTerms> callback) {

        PayVentisAppApi ventisAppAPI = retrofit.create(PayVentisAppApi.class);

        Call<PayVentisTerms> call = ventisAppAPI.
                getTerms(CONTENT_TYPE_JSON);
        call.enqueue(callback);
    }

    /**
     * Reads the whole body stream, so the body cannot be read again afterwards. Uses a plain Gson
     * without the date pattern. Malformed JSON makes Gson throw instead of returning a code.
     */
    public static long errorBodyParse(ResponseBody body){
        Gson gson = new Gson();

        PayErrorResponse errorResponse = gson.fromJson(body.charStream(), PayErrorResponse.class);

        return errorResponse.getResultCode();
    }
}
