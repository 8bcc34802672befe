/*
 * Result of checking a claim's transaction: a paid flag from IsTransactionPaid, the claim id, its
 * current status and the inherited ErrorMessage. The status reuses
 * InstantCashback.InstantCashbackState, the same key/value pair that a claim carries.
 */
package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

public class InstantCashbackTransactionCheck extends InstantCashbackErrorMessage {
    @SerializedName("IsTransactionPaid")
    private final boolean isPaid;

    @SerializedName("ClaimId")
    private final int claimId;

    @SerializedName("Status")
    private final InstantCashback.InstantCashbackState state;

    public InstantCashbackTransactionCheck(String errorMessage, boolean isPaid, int claimId, InstantCashback.InstantCashbackState state) {
        super(errorMessage);
        this.isPaid = isPaid;
        this.claimId = claimId;
        this.state = state;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public int getClaimId() {
        return claimId;
    }

    public InstantCashback.InstantCashbackState getState() {
        return state;
    }
}
