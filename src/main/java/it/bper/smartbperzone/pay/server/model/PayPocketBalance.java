/*
 * Extends PayVentisBaseResult with one pocket's id, amount, disabled flag and a list of
 * PayPocketBalanceDetail entries, filled by Gson from matching keys.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayPocketBalance extends PayVentisBaseResult {

    @SerializedName("pocketId")
    @Expose
    private Integer pocketId;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("disabled")
    @Expose
    private Boolean disabled;
    /**
     * Stays null, not empty, when the JSON has no details key, so callers iterating getDetails()
     * must check for null first; the getter hands out the stored list itself.
     */
    @SerializedName("details")
    @Expose
    private List<PayPocketBalanceDetail> details = null;

    public Integer getPocketId() {
        return pocketId;
    }

    public void setPocketId(Integer pocketId) {
        this.pocketId = pocketId;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public Boolean getDisabled() {
        return disabled;
    }

    public void setDisabled(Boolean disabled) {
        this.disabled = disabled;
    }

    public List<PayPocketBalanceDetail> getDetails() {
        return details;
    }

    public void setDetails(List<PayPocketBalanceDetail> details) {
        this.details = details;
    }

}
