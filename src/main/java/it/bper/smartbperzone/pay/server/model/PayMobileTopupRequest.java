/*
 * Builds the body for a mobile top-up: amount, brand code and name, card token, mobile number,
 * reload amount code and name, and a save-template flag, all set in one constructor call and
 * written by Gson under matching keys. It has no base class, so unlike PayCardRequest or
 * PayTopupRequest it carries no user or device id. The amount travels as a String here, while
 * brandCode and reloadAmountCode are Long.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayMobileTopupRequest {
    /**
     * Sent as a JSON string, not a number, so the caller fixes its exact text; for example "10.00"
     * is written as "amount":"10.00".
     */
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("brandCode")
    @Expose
    private Long brandCode;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("cardToken")
    @Expose
    private String cardToken;
    @SerializedName("mobileNumber")
    @Expose
    private String mobileNumber;
    @SerializedName("reloadAmountCode")
    @Expose
    private Long reloadAmountCode;
    @SerializedName("reloadAmountName")
    @Expose
    private String reloadAmountName;
    /**
     * Only the constructor writes this field, and Gson still serializes it; a null argument leaves
     * the key out under default settings.
     */
    @SerializedName("saveTemplate")
    @Expose
    private Boolean saveTemplate;

    /**
     * Parameters follow the field order; several String parameters sit side by side, so a swapped
     * argument still compiles.
     */
    public PayMobileTopupRequest(String amount, Long brandCode, String brandName, String cardToken, String mobileNumber, Long reloadAmountCode, String reloadAmountName, Boolean saveTemplate) {
        this.amount=amount;
        this.brandCode=brandCode;
        this.brandName=brandName;
        this.cardToken=cardToken;
        this.mobileNumber=mobileNumber;
        this.reloadAmountCode=reloadAmountCode;
        this.reloadAmountName=reloadAmountName;
        this.saveTemplate=saveTemplate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public Long getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Long brandCode) {
        this.brandCode = brandCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getCardToken() {
        return cardToken;
    }

    public void setCardToken(String cardToken) {
        this.cardToken = cardToken;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public Long getReloadAmountCode() {
        return reloadAmountCode;
    }

    public void setReloadAmountCode(Long reloadAmountCode) {
        this.reloadAmountCode = reloadAmountCode;
    }

    public String getReloadAmountName() {
        return reloadAmountName;
    }

    public void setReloadAmountName(String reloadAmountName) {
        this.reloadAmountName = reloadAmountName;
    }

}
