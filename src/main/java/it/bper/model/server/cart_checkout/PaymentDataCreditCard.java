/*
 * Holds the card payment details carried in Cart's PaymentDataCC: masked PAN, brand, card session
 * and holder. Every field has a setter, so an instance can change after it is deserialized or
 * constructed.
 */
package it.bper.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

public class PaymentDataCreditCard {

    @SerializedName("MaskedPan")
    private String maskedPan;

    @SerializedName("Brand")
    private String brand;

    @SerializedName("CreditCardSession")
    private String creditCardSession;

    @SerializedName("CardHolder")
    private String cardHolder;

    public PaymentDataCreditCard(String maskedPan, String brand, String creditCardSession, String cardHolder) {
        this.maskedPan = maskedPan;
        this.brand = brand;
        this.creditCardSession = creditCardSession;
        this.cardHolder = cardHolder;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCreditCardSession() {
        return creditCardSession;
    }

    public void setCreditCardSession(String creditCardSession) {
        this.creditCardSession = creditCardSession;
    }

    /**
     * This is the only getter that guards against null, returning an empty string so the holder
     * can be shown directly. The other getters may still return null.
     */
    public String getCardHolder() {
        return cardHolder == null ? "" : cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }
}
