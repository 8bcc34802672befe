/*
 * Declares the one Retrofit call that fetches PayVentisTerms from a CMS path, sending a fixed
 * Store header and no credentials.
 */
package it.bper.smartbperzone.pay.server.api;

import it.bper.smartbperzone.pay.server.model.PayVentisTerms;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;

public interface PayVentisAppApi {
    @GET("/api/ventis/cms/area-legale")
    @Headers("Store: BPER")
    Call<PayVentisTerms>
    getTerms(@Header("Content-Type") String contentType);

}
