package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One lot of the pocket balance with its expiry (yyyy-MM-dd'T'HH:mm:ss). Serializable because
 * PayPocketBalance travels in an Intent extra.
 */
public class PayPocketBalanceDetail implements Serializable {

    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("expiration")
    @Expose
    private String expiration;

    public Double getAmount() {
        return amount;
    }

    public String getExpiration() {
        return expiration;
    }
}
