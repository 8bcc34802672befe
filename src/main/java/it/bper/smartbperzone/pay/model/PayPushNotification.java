package it.bper.smartbperzone.pay.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.bper.smartbperzone.pay.server.model.PayContactAccount;

import java.io.Serializable;

/**
 * Payload of a wallet push. type is a PayNotificationType value; paymentId is set when the push
 * is about a payment. Serializable because it is broadcast to the open screen in an Intent extra.
 */
public class PayPushNotification implements Serializable {

    @SerializedName("id")
    @Expose
    private int id;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("paymentId")
    @Expose
    private Long paymentId;
    @SerializedName("sourceAccount")
    @Expose
    private PayContactAccount sourceAccount;

    public int getId() {
        return id;
    }

    public Integer getType() {
        return type;
    }

    public Double getAmount() {
        return amount;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public PayContactAccount getSourceAccount() {
        return sourceAccount;
    }
}
