package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The phone number and the code the user received on it.
 */
public class PayVerifyOtpRequest {

    @SerializedName("mobile")
    @Expose
    private String mobile;
    @SerializedName("code")
    @Expose
    private String code;

    public PayVerifyOtpRequest(String mobile, String code) {
        this.mobile = mobile;
        this.code = code;
    }
}
