/*
 * Carries the session id and user token together with the card number, holder name and expiry
 * month and year, all set once in the constructor and written by Gson under the keys named. It has
 * no getters, so its fields are read only through serialization.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Adds a payment card for the user of the main session.
 */
public class PayVentisCardRequest {

    @SerializedName("sessionId")
    @Expose
    private String sessionId;
    @SerializedName("userToken")
    @Expose
    private String userToken;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("cardHolderName")
    @Expose
    private String cardHolderName;
    /**
     * month and year are primitive ints, so both keys are always written; no range is checked
     * here, and a 0 passed in is sent as 0.
     */
    @SerializedName("month")
    @Expose
    private int month;
    @SerializedName("year")
    @Expose
    private int year;

    public PayVentisCardRequest(String sessionId, String userToken, String cardNumber, String cardHolderName, int month, int year) {
        this.sessionId = sessionId;
        this.userToken = userToken;
        this.cardNumber = cardNumber;
        this.cardHolderName = cardHolderName;
        this.month = month;
        this.year = year;
    }
}
