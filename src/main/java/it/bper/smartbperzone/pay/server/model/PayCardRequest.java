/*
 * Request body that adds a card token, and optionally an OTP code and a bank code, to the user and
 * device ids passed up to PayBaseRequest. The three constructors fill progressively more fields,
 * and whatever a shorter constructor leaves unset stays null, which Gson drops from the output
 * under its default settings.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayCardRequest extends PayBaseRequest {

    @SerializedName("cardToken")
    @Expose
    private String cardToken;
    @SerializedName("otpCode")
    @Expose
    private String otpCode;
    @SerializedName("bankCode")
    @Expose
    private String bankCode;
    /**
     * Leaves otpCode and bankCode null, so with default Gson settings neither key is written.
     */
    public PayCardRequest(String userId, String deviceId, String token) {
        super(userId, deviceId);
        this.cardToken = token;
    }
    public PayCardRequest(String userId, String deviceId, String token, String otpCode) {
        super(userId, deviceId);
        this.cardToken = token;
        this.otpCode = otpCode;
    }

    public PayCardRequest(String userId, String deviceId, String token, String otpCode, String bankCode) {
        super(userId, deviceId);
        this.cardToken = token;
        this.otpCode = otpCode;
        this.bankCode=bankCode;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getOtpCode() {
        return otpCode;
    }

    public void setOtpCode(String otpCode) {
        this.otpCode = otpCode;
    }
}
