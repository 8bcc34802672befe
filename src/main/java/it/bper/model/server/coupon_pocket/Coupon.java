/*
 * Gson model of one coupon as the server returns it: the code string, its usage text, validity,
 * expiry and applied flags, a value with a flag for whether it is a percentage, and the promotion
 * it belongs to. The constructor sets every field and getters read them. Motivation is the only
 * field not declared final, and its getter turns null into an empty string.
 */
package it.bper.model.server.coupon_pocket;

import com.google.gson.annotations.SerializedName;

import java.sql.Date;

public class Coupon {
    @SerializedName("Coupon")
    private final String coupon;

    /**
     * The JSON key UsageInfo is stored as description and read through getDescription.
     */
    @SerializedName("UsageInfo")
    private final String description;

    @SerializedName("IsValid")
    private final boolean isValid;

    @SerializedName("Motivation")
    private String motivation;

    /**
     * Read from the JSON key "Is" and exposed through isApplied; the constructor takes it as its
     * first argument, isApplied.
     */
    @SerializedName("Is")
    private final boolean applied;

    @SerializedName("IsExpired")
    private final boolean isExpired;

    @SerializedName("Value")
    private final int value;

    /**
     * Uses java.sql.Date, while the instant cashback models use java.util.Date.
     */
    @SerializedName("ExpireDate")
    private final Date expiredDate;

    @SerializedName("PromotionName")
    private final String promotionName;

    @SerializedName("PromotionType")
    private final String promotionType;

    @SerializedName("IsPercentuale")
    private final boolean isPercentage;

    public Coupon(boolean isApplied, String motivation, String coupon, String description, boolean isValid, boolean isExpired, int value, Date expiredDate, String promotionName, String promotionType, boolean isPercentage) {
        this.coupon = coupon;
        this.applied = isApplied;
        this.motivation = motivation;
        this.isValid = isValid;
        this.isExpired = isExpired;
        this.value = value;
        this.description = description;
        this.expiredDate = expiredDate;
        this.promotionName = promotionName;
        this.promotionType = promotionType;
        this.isPercentage = isPercentage;
    }

    public String getCoupon() {
        return coupon;
    }

    public boolean isValid() {
        return isValid;
    }

    public boolean isExpired() {
        return isExpired;
    }

    public int getValue() {
        return value;
    }

    public Date getExpiredDate() {
        return expiredDate;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public String getPromotionType() {
        return promotionType;
    }

    public boolean isPercentage() {
        return isPercentage;
    }

    public boolean isApplied() {
        return applied;
    }

    /**
     * Callers get "" instead of null when the server omits Motivation, so they can use the result
     * without a null check.
     */
    public String getMotivation() {
        return motivation == null ? "" : motivation;
    }

    public String getDescription() {
        return description;
    }
}
