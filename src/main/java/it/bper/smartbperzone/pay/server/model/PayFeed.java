/*
 * Carries one feed entry read by Gson: an id, the sending and receiving accounts, a payment
 * amount, a date kept as the raw JSON string, a message, like and comment counters and a liked
 * flag. The class has only the implicit no-argument constructor plus pass-through accessors, so
 * Gson fills it field by field. Every field is boxed, so an absent key yields null; unboxing
 * likeAmount or commentAmount for arithmetic without a check throws NullPointerException.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayFeed {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("account")
    @Expose
    private PayContactAccount account;
    @SerializedName("receiver")
    @Expose
    private PayContactAccount receiver;
    @SerializedName("paymentAmount")
    @Expose
    private Double paymentAmount;
    /**
     * Not parsed into a date type; any formatting or comparison has to parse this string in
     * whatever format the JSON carries.
     */
    @SerializedName("addDate")
    @Expose
    private String addDate;
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("likeAmount")
    @Expose
    private Long likeAmount;

    @SerializedName("commentAmount")
    @Expose
    private Long commentAmount;

    @SerializedName("liked")
    @Expose
    private Boolean liked;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public Double getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(Double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public String getAddDate() {
        return addDate;
    }

    public void setAddDate(String addDate) {
        this.addDate = addDate;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Long getLikeAmount() {
        return likeAmount;
    }

    public void setLikeAmount(Long likeAmount) {
        this.likeAmount = likeAmount;
    }

    public Long getCommentAmount() {
        return commentAmount;
    }

    public void setCommentAmount(Long commentAmount) {
        this.commentAmount = commentAmount;
    }

    public Boolean getLiked() {
        return liked;
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
    }

}
