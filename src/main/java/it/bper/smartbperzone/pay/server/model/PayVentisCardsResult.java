/*
 * Reads a list of PayVentisCard entries together with an errors field that arrives as a single
 * string.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayVentisCardsResult {
    @SerializedName("cards")
    @Expose
    private List<PayVentisCard> cards = null;
    @SerializedName("errors")
    @Expose
    private String errors;

    public List<PayVentisCard> getCards() {
        return cards;
    }

    public void setCards(List<PayVentisCard> cards) {
        this.cards = cards;
    }

    public String getErrors() {
        return errors;
    }

    public void setErrors(String errors) {
        this.errors = errors;
    }

}
