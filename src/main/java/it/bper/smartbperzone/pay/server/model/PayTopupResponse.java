/*
 * Extends PayBaseResult with a page string and a transaction id, read by Gson from the page and
 * transactionId keys.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayTopupResponse extends PayBaseResult {
    @SerializedName("page")
    @Expose
    private String page;
    /**
     * Boxed Long, so a reply without transactionId gives null here.
     */
    @SerializedName("transactionId")
    @Expose
    private Long transactionId;

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

}
