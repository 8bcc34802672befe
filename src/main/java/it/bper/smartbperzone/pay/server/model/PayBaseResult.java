package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Status part of every wallet reply. resultCode holds a PayResultCode value (1 is OK). On errors
 * the server may add a message, or title and text meant for the user in clientTexts.
 */
public class PayBaseResult {

    @SerializedName("resultCode")
    @Expose
    private Long resultCode;
    @SerializedName("resultMessage")
    @Expose
    private String resultMessage;
    @SerializedName("clientTexts")
    @Expose
    private PayClientTexts clientTexts;

    public Long getResultCode() {
        return resultCode;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public PayClientTexts getClientTexts() {
        return clientTexts;
    }
}
