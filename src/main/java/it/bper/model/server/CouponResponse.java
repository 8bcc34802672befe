/*
 * Carries the result of a coupon call, an HTTP status code and an error text read by Gson;
 * getErrorDescription turns a missing or null description into an empty string.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class CouponResponse {
    @SerializedName("HttpStatusCode")
    private int httpStatusCode;

    @SerializedName("ErrorDescription")
    private String errorDescription;

    public CouponResponse(int httpStatusCode, String errorDescription) {
        this.httpStatusCode = httpStatusCode;
        this.errorDescription = errorDescription;
    }

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public String getErrorDescription() {
        return errorDescription == null ? "" : errorDescription;
    }
}
