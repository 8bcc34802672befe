package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Removes the card with this token for the user of the main session.
 */
public class PayVentisRemoveCardRequest {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("userToken")
    @Expose
    private String userToken;
    @SerializedName("cardToken")
    @Expose
    private String cardToken;

    public PayVentisRemoveCardRequest(String sessionId, String userToken, String cardToken) {
        this.sessionId = sessionId;
        this.userToken = userToken;
        this.cardToken = cardToken;
    }
}
