/*
 * Holds one wallet transaction read by Gson: id, amount, a PayTransactionType, a
 * PayTransactionStatus, a description, a date, the sender and receiver accounts, and three nested
 * detail objects, a PayPayment, a PayPhoneTopup and a PayTopup. Accessors pass values through
 * unchanged. The class implements Serializable, and Java serialization of an instance succeeds
 * only if every non-null nested object is Serializable as well, as PayPhoneTopup is.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.bper.smartbperzone.pay.enums.PayTransactionStatus;
import it.bper.smartbperzone.pay.enums.PayTransactionType;

import java.io.Serializable;

public class PayWalletTransaction implements Serializable{

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("type")
    @Expose
    private PayTransactionType type;
    @SerializedName("status")
    @Expose
    private PayTransactionStatus status;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * Mapped from the JSON key addDate even though the field and its accessors are called date;
     * the value stays a raw string.
     */
    @SerializedName("addDate")
    @Expose
    private String date;
    @SerializedName("account")
    @Expose
    private PayContactAccount account;
    @SerializedName("receiver")
    @Expose
    private PayContactAccount receiver;
    /**
     * Each of payment, phoneTopup and topup is null whenever its key is absent from the JSON, so
     * read them only after a null check.
     */
    @SerializedName("payment")
    @Expose
    private PayPayment payment;
    @SerializedName("phoneTopup")
    @Expose
    private PayPhoneTopup phoneTopup;

    @SerializedName("topup")
    @Expose
    private PayTopup topup;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public PayTransactionType getType() {
        return type;
    }

    public void setType(PayTransactionType type) {
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public PayTransactionStatus getStatus() {
        return status;
    }

    public void setStatus(PayTransactionStatus status) {
        this.status = status;
    }

    public PayContactAccount getAccount() {
        return account;
    }

    public void setAccount(PayContactAccount account) {
        this.account = account;
    }

    public PayContactAccount getReceiver() {
        return receiver;
    }

    public void setReceiver(PayContactAccount receiver) {
        this.receiver = receiver;
    }

    public PayPayment getPayment() {
        return payment;
    }

    public void setPayment(PayPayment payment) {
        this.payment = payment;
    }

    public PayPhoneTopup getPhoneTopup() {
        return phoneTopup;
    }

    public void setPhoneTopup(PayPhoneTopup phoneTopup) {
        this.phoneTopup = phoneTopup;
    }

    public PayTopup getTopup() {
        return topup;
    }

    public void setTopup(PayTopup topup) {
        this.topup = topup;
    }
}
