/*
 * Fetches app info through its own Retrofit client, built once in a static initializer on the v2
 * app path with the same lenient Gson settings as ApiCall. getAppInfo creates an AppInfoApi proxy
 * and enqueues the request, so the callback receives the AppInfo or the failure asynchronously.
 */
package it.bper.smartbperzone.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import it.bper.model.server.AppInfo;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppInfoApiCall {
    private static final Retrofit retrofit;
    static {
        Gson gson = new GsonBuilder()
                .setLenient()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:sss").create();

        retrofit = new Retrofit.Builder()
                .baseUrl("https://app.api.vendor.example/api/v2/BPER/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

    }

    public static void getAppInfo(Callback<AppInfo> cb){
         retrofit.create(AppInfoApi.class).getAppInfo().enqueue(cb);
    }
}
