/*
 * Top-up body that adds an amount, a card token, an optional coupon code and a PayTopupType to the
 * user and device ids handed to PayBaseRequest.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.bper.smartbperzone.pay.enums.PayTopupType;

public class PayTopupRequest extends PayBaseRequest {
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("cardToken")
    @Expose
    private String cardToken;
    @SerializedName("type")
    @Expose
    private PayTopupType type;
    @SerializedName("couponCode")
    @Expose
    private String couponCode;

    public PayTopupRequest(String userId, String deviceId, Double amount, String cardToken, String couponCode, PayTopupType type) {
        super(userId, deviceId);
        this.amount = amount;
        this.cardToken = cardToken;
        this.couponCode = couponCode;
        this.type=type;
    }

    /**
     * Same as the six-argument form but leaves couponCode null, so default Gson settings omit that
     * key; in the other constructor couponCode comes before type.
     */
    public PayTopupRequest(String userId, String deviceId, Double amount, String cardToken, PayTopupType type) {
        super(userId, deviceId);
        this.amount = amount;
        this.cardToken = cardToken;
        this.type=type;
    }

}
