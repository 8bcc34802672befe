/*
 * Minimal record of a payment to make for a claim: the payment request id, the claim id, and the
 * merchant's id and name, read from PaymentRequestId, ClaimId, MerchantId and MerchantName. It
 * carries no error message, unlike the claim, recap and transaction check models that extend
 * InstantCashbackErrorMessage.
 */
package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

public class InstantCashbackToPay {

    @SerializedName("PaymentRequestId")
    private final int paymentRequestId;

    @SerializedName("ClaimId")
    private final int claimId;

    @SerializedName("MerchantId")
    private final int localId;

    @SerializedName("MerchantName")
    private final String localName;

    public InstantCashbackToPay(int paymentRequestId, int claimId, int localId, String localName) {
        this.paymentRequestId = paymentRequestId;
        this.claimId = claimId;
        this.localId = localId;
        this.localName = localName;
    }

    public int getPaymentRequestId() {
        return paymentRequestId;
    }

    public int getClaimId() {
        return claimId;
    }

    public int getLocalId() {
        return localId;
    }

    public String getLocalName() {
        return localName;
    }
}
