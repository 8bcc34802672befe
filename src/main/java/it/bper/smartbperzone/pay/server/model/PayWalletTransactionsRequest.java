package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Criteria of the wallet history: a date range (yyyy-MM-dd), an optional search text and the
 * page, signed with the device time and the stored public key.
 */
public class PayWalletTransactionsRequest {

    @SerializedName("deviceTimestamp")
    @Expose
    private String deviceTimestamp;
    @SerializedName("publicKey")
    @Expose
    private String publicKey;
    @SerializedName("dateFrom")
    @Expose
    private String dateFrom;
    @SerializedName("dateTo")
    @Expose
    private String dateTo;
    @SerializedName("search")
    @Expose
    private String search;
    @SerializedName("offset")
    @Expose
    private Integer offset;
    @SerializedName("limit")
    @Expose
    private Integer limit;

    public PayWalletTransactionsRequest(String deviceTimestamp, String publicKey, String dateFrom, String dateTo, String search) {
        this.deviceTimestamp = deviceTimestamp;
        this.publicKey = publicKey;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.search = search;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
