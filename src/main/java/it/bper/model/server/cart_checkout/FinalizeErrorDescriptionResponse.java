/*
 * Gson maps the server's error response onto this class, keeping a single ErrorDesc string that is
 * set once and returned unchanged.
 */
package it.bper.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

public class FinalizeErrorDescriptionResponse {

    @SerializedName("ErrorDesc")
    private final String errorDescription;

    public FinalizeErrorDescriptionResponse(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public String getErrorDescription() {
        return errorDescription;
    }
}
