/*
 * Holds one transaction leg as Gson reads it: the paying and receiving accounts, the amount, a
 * numeric status code and the update time kept as text.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One leg of a PayPayment. status is a PayTransactionStatus value; updateDate is an ISO 8601
 * string in UTC.
 */
public class PayTransaction implements Serializable {

    @SerializedName("account")
    @Expose
    private PayContactAccount account;
    @SerializedName("receiver")
    @Expose
    private PayContactAccount receiver;
    /**
     * A primitive, so a reply without this key leaves 0.0 rather than null, unlike the boxed
     * Double amounts of the other models.
     */
    @SerializedName("amount")
    @Expose
    private double amount;
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("updateDate")
    @Expose
    private String updateDate;

    public PayContactAccount getAccount() {
        return account;
    }

    public PayContactAccount getReceiver() {
        return receiver;
    }

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    /**
     * The only setter of the class; it changes this object alone, so the new status lives only in
     * memory until this object is sent or stored again.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
