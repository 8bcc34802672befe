/*
 * Payment summary for a claim: ids for the payment request, user, claim and merchant, the amounts
 * before and after the discount, and the payer's card. It inherits ErrorMessage from
 * InstantCashbackErrorMessage. The constructor takes errorMessage as its last argument but passes
 * it to super first, as Java requires the super call to come before anything else.
 */
package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

public class InstantCashbackRecapPayment extends InstantCashbackErrorMessage {

    @SerializedName("PaymentRequestId")
    private final int paymentRequestId;

    /**
     * The JSON key here is lowercase "userId", while the other fields use capitalised keys. Gson
     * matches names case-sensitively, so the server's field must use exactly this spelling.
     */
    @SerializedName("userId")
    private final int userId;

    @SerializedName("ClaimId")
    private final int claimId;

    @SerializedName("MerchantId")
    private final int localId;

    /**
     * SubTotal, Discount and Total are floats stored as the server sends them, and none is derived
     * from the others here. PercentualDiscount is kept separately as an int.
     */
    @SerializedName("SubTotal")
    private final float totalNoDiscount;

    @SerializedName("Discount")
    private final float cashbackValue;

    @SerializedName("PercentualDiscount")
    private final int cashbackPercentageValue;

    @SerializedName("Total")
    private final float totalWithDiscount;

    /**
     * The payer's masked card number and card brand, stored as the server sends them.
     */
    @SerializedName("PayerMaskedPan")
    private final String maskedPan;

    @SerializedName("PayerCardBrand")
    private final String brand;

    @SerializedName("MerchantName")
    private final String localName;

    public InstantCashbackRecapPayment(int paymentRequestId, int userId, int claimId, int localId, float totalNoDiscount, float cashbackValue, int cashbackPercentageValue, float totalWithDiscount, String maskedPan, String brand, String localName, String errorMessage) {
        super(errorMessage);
        this.paymentRequestId = paymentRequestId;
        this.userId = userId;
        this.claimId = claimId;
        this.localId = localId;
        this.totalNoDiscount = totalNoDiscount;
        this.cashbackValue = cashbackValue;
        this.cashbackPercentageValue = cashbackPercentageValue;
        this.totalWithDiscount = totalWithDiscount;
        this.maskedPan = maskedPan;
        this.brand = brand;
        this.localName = localName;
    }

    public int getPaymentRequestId() {
        return paymentRequestId;
    }

    public int getUserId() {
        return userId;
    }

    public int getClaimId() {
        return claimId;
    }

    public int getLocalId() {
        return localId;
    }

    public float getTotalNoDiscount() {
        return totalNoDiscount;
    }

    public float getCashbackValue() {
        return cashbackValue;
    }

    public int getCashbackPercentageValue() {
        return cashbackPercentageValue;
    }

    public float getTotalWithDiscount() {
        return totalWithDiscount;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public String getBrand() {
        return brand;
    }

    public String getLocalName() {
        return localName;
    }
}
