/*
 * Gson fills the credit from Balance and its expiry from ExpirationDate; the balance is a float,
 * so an amount such as 0.1 is held only approximately.
 */
package it.bper.model.server.coupon_pocket;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * A credit of the pocket and the date it expires.
 */
public class SubPocket {

    @SerializedName("Balance")
    private float balance;

    @SerializedName("ExpirationDate")
    private Date date;

    public SubPocket(float balance, Date date) {
        this.balance = balance;
        this.date = date;
    }

    public float getBalance() {
        return balance;
    }

    public Date getDate() {
        return date;
    }
}
