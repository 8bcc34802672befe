package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The top-up behind a wallet transaction. type is a PayTopupType value (card or coupon).
 */
public class PayTopup implements Serializable {

    @SerializedName("type")
    @Expose
    private Integer type;

    public Integer getType() {
        return type;
    }
}
