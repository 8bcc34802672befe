/*
 * Server answer to a claim: the claim id and the list of credit cards offered for it, plus the
 * ErrorMessage field inherited from InstantCashbackErrorMessage. The constructor passes that
 * message to super before it sets its own fields.
 */
package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

import it.bper.model.server.CreditCard;

import java.util.List;

public class InstantCashbackClaim extends InstantCashbackErrorMessage {
    @SerializedName("ClaimId")
    private final int claimId;

    @SerializedName("AvailableCards")
    private final List<CreditCard> creditCardList;


    public InstantCashbackClaim(String errorMessage, int claimId, List<CreditCard> creditCardList) {
        super(errorMessage);
        this.claimId = claimId;
        this.creditCardList = creditCardList;
    }

    public int getClaimId() {
        return claimId;
    }

    public List<CreditCard> getCreditCardList() {
        return creditCardList;
    }
}
