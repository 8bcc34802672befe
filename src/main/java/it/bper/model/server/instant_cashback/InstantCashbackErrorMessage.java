package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

/*
Base model for responses that may carry an error message from the server
*/
public class InstantCashbackErrorMessage {

    @SerializedName("ErrorMessage")
    private final String errorMessage;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    InstantCashbackErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * Null when the response carries no ErrorMessage key.
     */
    public String getErrorMessage() {
        return errorMessage;
    }
}
