/*
 * Request body for a transfer: a payment id plus a device timestamp and two signatures, written by
 * Gson under matching keys. Unlike PayPaymentRecipient it has getters and setters, so the values
 * can be read or replaced after construction and before serialization.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayTransferRequest {
    @SerializedName("paymentId")
    @Expose
    private Long paymentId;

    @SerializedName("deviceTimestamp")
    @Expose
    private String deviceTimestamp;
    @SerializedName("deviceSignature")
    @Expose
    private String deviceSignature;
    @SerializedName("receiverSignature")
    @Expose
    private String receiverSignature;

    /**
     * The time parameter becomes deviceTimestamp and is stored as the given string with no
     * formatting, so the caller must pass it already in its final form.
     */
    public PayTransferRequest(Long paymentId, String time, String deviceSignature, String receiverSignature) {
        this.paymentId=paymentId;
        this.deviceTimestamp=time;
        this.deviceSignature=deviceSignature;
        this.receiverSignature=receiverSignature;
    }

    public Long getPaymentId() {
        return paymentId;
    }

    public void setPaymentId(Long paymentId) {
        this.paymentId = paymentId;
    }

    public String getDeviceTimestamp() {
        return deviceTimestamp;
    }

    public void setDeviceTimestamp(String deviceTimestamp) {
        this.deviceTimestamp = deviceTimestamp;
    }

    public String getDeviceSignature() {
        return deviceSignature;
    }

    public void setDeviceSignature(String deviceSignature) {
        this.deviceSignature = deviceSignature;
    }

    public String getReceiverSignature() {
        return receiverSignature;
    }

    public void setReceiverSignature(String receiverSignature) {
        this.receiverSignature = receiverSignature;
    }
}
