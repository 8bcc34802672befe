/*
 * Declares the Retrofit contract for the card and pocket service that PayVentisApiCall drives.
 * Unlike PayAppApi, these calls carry no Authorization header. The two reads pass sessionId and
 * userToken as query parameters, and the two writes send JSON request bodies.
 */
package it.bper.smartbperzone.pay.server.api;

import it.bper.smartbperzone.pay.server.model.PayPocketBalance;
import it.bper.smartbperzone.pay.server.model.PayVentisBaseResult;
import it.bper.smartbperzone.pay.server.model.PayVentisCardRequest;
import it.bper.smartbperzone.pay.server.model.PayVentisCardsResult;
import it.bper.smartbperzone.pay.server.model.PayVentisRemoveCardRequest;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface PayVentisApi {
    /**
     * A null sessionId or userToken is dropped from the query string rather than sent empty.
     */
    @GET("/api/v1/pocket")
    @Headers("Store: BPER")
    Call<PayPocketBalance>
    getPocketBalance(@Header("Content-Type") String contentType,
                     @Query("sessionId")String sessionId,
                     @Query("userToken")String userToken);

    @GET("/api/v1/Card")
    @Headers("Store: BPER")
    Call<PayVentisCardsResult>
    getCardsList(@Header("Content-Type") String contentType,
                     @Query("sessionId")String sessionId,
                     @Query("userToken")String userToken);

    @Headers("Store: BPER")
    @POST("/api/v1/Card")
    Call<PayVentisBaseResult>
    addCard(@Header("Content-Type") String contentType,
            @Body PayVentisCardRequest request);

    @HTTP(method = "DELETE", path = "/api/v1/Card", hasBody = true)
    @Headers("Store: BPER")
    Call<PayVentisBaseResult>
    removeCard(@Header("Content-Type") String contentType,
               @Body PayVentisRemoveCardRequest request);

}
