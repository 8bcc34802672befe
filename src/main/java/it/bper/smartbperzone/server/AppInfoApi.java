/*
 * Declares a single GET on "info" that sends the form content type and App-Name headers and
 * returns AppInfo.
 */
package it.bper.smartbperzone.server;

import it.bper.model.server.AppInfo;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface AppInfoApi {

    @Headers({
            "Content-Type: application/x-www-form-urlencoded",
            "App-Name: Android"
    })
    @GET("info")
    Call<AppInfo> getAppInfo();
}
