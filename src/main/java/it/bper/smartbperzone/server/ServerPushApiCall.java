/*
 * Sends a PushServerUpdateRequest to the push server by unpacking it into the form fields of
 * ServerPushApi.updateServerInfo. The call is enqueued on a Retrofit instance built once in the
 * static initializer.
 */
package it.bper.smartbperzone.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.model.PushServerUpdateRequest;
import it.bper.model.PushServerUpdateResponse;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServerPushApiCall {
    private static final String SERVER_PUSH_API = "https://push.notifyhub.example";

    private static final Retrofit retrofit;

    static {
        // The date format matters only when Date values are read from or written to JSON; the form
        // fields sent here do not pass through Gson.
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss")
                .create();

        retrofit = new Retrofit.Builder()
                .baseUrl(SERVER_PUSH_API)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static void updateServerInfo(PushServerUpdateRequest request, Callback<PushServerUpdateResponse> callback) {
        // getAction must not return null, because its server string is read here; a null location
        // or item id just drops that field from the form.
        retrofit.create(ServerPushApi.class).updateServerInfo(
                request.getToken(),
                request.getDeviceId(),
                request.getType(),
                request.getEmail(),
                request.getAction().getServerValue(),
                request.getLatitude(),
                request.getLongitude(),
                request.getItemId()
        ).enqueue(callback);
    }
}
