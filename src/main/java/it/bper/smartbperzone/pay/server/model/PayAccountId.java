package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the block and unblock calls: the wallet account concerned.
 */
public class PayAccountId {

    @SerializedName("accountId")
    @Expose
    private Long accountId;

    public PayAccountId(Long accountId) {
        this.accountId = accountId;
    }
}
