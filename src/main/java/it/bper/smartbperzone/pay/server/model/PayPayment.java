package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A money transfer or request between wallet users. type is a PayPaymentType value (send or
 * request), category a PayPaymentCategory value (single or split). Each transaction is one
 * sender-receiver leg.
 */
public class PayPayment implements Serializable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("type")
    @Expose
    private int type;
    @SerializedName("category")
    @Expose
    private int category;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("transactions")
    @Expose
    private List<PayTransaction> transactions = null;

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getCategory() {
        return category;
    }

    public String getMessage() {
        return message;
    }

    public List<PayTransaction> getTransactions() {
        return transactions;
    }
}
