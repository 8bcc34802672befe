/*
 * Describes one payee inside a payment request: an account id, an amount, and a device timestamp
 * with device and receiver signatures. Its fields are set once by the constructor and have no
 * getters, so they leave the object only through Gson's field-based serialization.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayPaymentRecipient {
    @SerializedName("accountId")
    @Expose
    private Long accountId;
    @SerializedName("amount")
    @Expose
    private Double amount;

    @SerializedName("deviceTimestamp")
    @Expose
    private String deviceTimestamp;
    @SerializedName("deviceSignature")
    @Expose
    private String deviceSignature;
    @SerializedName("receiverSignature")
    @Expose
    private String receiverSignature;

    public PayPaymentRecipient(Long accountId, Double amount, String deviceTimestamp, String deviceSignature, String receiverSignature) {
        this.accountId=accountId;
        this.amount=amount;
        this.deviceTimestamp=deviceTimestamp;
        this.deviceSignature=deviceSignature;
        this.receiverSignature=receiverSignature;
    }

}
