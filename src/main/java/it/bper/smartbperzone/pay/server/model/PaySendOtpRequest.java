package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Asks the server to send a verification code to this phone number.
 */
public class PaySendOtpRequest {

    @SerializedName("mobile")
    @Expose
    private String mobile;

    public PaySendOtpRequest(String mobile) {
        this.mobile = mobile;
    }
}
