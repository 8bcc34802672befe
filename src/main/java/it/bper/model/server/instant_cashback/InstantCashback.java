/*
 * Gson model of one instant cashback claim: ids, a status object, the cashback percentage and
 * merchant data (id, name, image URL and creation time). The status is the nested
 * InstantCashbackState, a key/value pair read from the JSON "Status" object. InstantCashbackDetail
 * extends this class, and InstantCashbackTransactionCheck reuses its status type.
 */
package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class InstantCashback {
    @SerializedName("InstantDiscountId")
    private final int instantCashbackId;

    @SerializedName("ClaimId")
    private final int claimId;

    @SerializedName("Status")
    private final InstantCashbackState state;

    @SerializedName("PercentageDiscount")
    private final int cashbackPercentage;

    /**
     * The merchant fields are not final because the four-argument constructor leaves them unset.
     * With that constructor localId stays 0, and the name, URL and date stay null.
     */
    @SerializedName("MerchantId")
    private int localId;

    @SerializedName("MerchantName")
    private String localName;

    @SerializedName("MerchantUrl")
    private String imageUrl;

    @SerializedName("CreationTimestamp")
    private Date creationDate;

    public InstantCashback(int instantCashbackId, int claimId, InstantCashbackState state, int cashbackPercentage, int localId, String localName, String imageUrl, Date creationDate) {
        this.instantCashbackId = instantCashbackId;
        this.claimId = claimId;
        this.state = state;
        this.cashbackPercentage = cashbackPercentage;
        this.localId = localId;
        this.localName = localName;
        this.imageUrl = imageUrl;
        this.creationDate = creationDate;
    }

    /**
     * Builds a claim without merchant data, so the getters for those fields return the defaults.
     */
    public InstantCashback(int instantCashbackId, int claimId, InstantCashbackState state, int cashbackPercentage) {
        this.instantCashbackId = instantCashbackId;
        this.claimId = claimId;
        this.state = state;
        this.cashbackPercentage = cashbackPercentage;
    }

    public int getInstantCashbackId() {
        return instantCashbackId;
    }

    public int getClaimId() {
        return claimId;
    }

    public InstantCashbackState getState() {
        return state;
    }

    public int getCashbackPercentage() {
        return cashbackPercentage;
    }

    public int getLocalId() {
        return localId;
    }

    public String getLocalName() {
        return localName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    /**
     * Status pair in which key holds the JSON "Key" number and message holds the "Value" text. It
     * is an inner, non-static class, so code that creates it with new needs an enclosing
     * InstantCashback instance, and its constructor is package-private.
     */
    public class InstantCashbackState {
        @SerializedName("Key")
        private final int key;

        @SerializedName("Value")
        private final String message;

        InstantCashbackState(int key, String message) {
            this.key = key;
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public int getKey() {
            return key;
        }
    }
}
