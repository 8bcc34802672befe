/*
 * Holds a phone top-up record read by Gson: an id, the mobile number, brand and reload amount
 * codes with their display names, and the amount. It implements Serializable, so it can be stored
 * or passed as a whole object, for instance nested inside PayWalletTransaction, which is
 * Serializable too. Its types differ from PayMobileTopupRequest: here amount is a Double and both
 * codes are Integer, so values moved between the two need conversion.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayPhoneTopup implements Serializable {

    @SerializedName("id")
    @Expose
    private Long id;
    @SerializedName("mobile")
    @Expose
    private String mobile;
    /**
     * Integer, unlike the Long used in PayBrandCode and PayMobileTopupRequest; a JSON code above
     * Integer.MAX_VALUE makes Gson fail while parsing.
     */
    @SerializedName("brandCode")
    @Expose
    private Integer brandCode;
    @SerializedName("reloadAmountCode")
    @Expose
    private Integer reloadAmountCode;
    @SerializedName("amount")
    @Expose
    private Double amount;
    @SerializedName("reloadAmountName")
    @Expose
    private String reloadAmountName;
    @SerializedName("brandName")
    @Expose
    private String brandName;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public Integer getBrandCode() {
        return brandCode;
    }

    public void setBrandCode(Integer brandCode) {
        this.brandCode = brandCode;
    }

    public Integer getReloadAmountCode() {
        return reloadAmountCode;
    }

    public void setReloadAmountCode(Integer reloadAmountCode) {
        this.reloadAmountCode = reloadAmountCode;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getReloadAmountName() {
        return reloadAmountName;
    }

    public void setReloadAmountName(String reloadAmountName) {
        this.reloadAmountName = reloadAmountName;
    }

}
