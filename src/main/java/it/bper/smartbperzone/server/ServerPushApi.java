/*
 * Posts device push-registration data as a form to the push server's update endpoint, and the
 * leading slash resolves the path at the host root. Latitude, longitude and item id are boxed, and
 * Retrofit leaves out any form field whose value is null, so those fields can be omitted.
 */
package it.bper.smartbperzone.server;

import it.bper.model.PushServerUpdateResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ServerPushApi {
    @FormUrlEncoded()
    @Headers("Content-Type: application/x-www-form-urlencoded")
    @POST("/aggiorna")
    Call<PushServerUpdateResponse> updateServerInfo(
            @Field("token") String token,
            @Field("device_id") String deviceId,
            @Field("tipo") int type,
            @Field("e_mail") String email,
            @Field("azione") String action,
            @Field("latitudine") Double latitude,
            @Field("longitudine") Double longitude,
            @Field("item_id") Integer itemId
    );
}
