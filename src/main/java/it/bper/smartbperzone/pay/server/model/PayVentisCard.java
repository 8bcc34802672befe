package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A payment card of the user. cardNumber is masked by the server, brand is e.g. "VISA" or
 * "MASTERCARD", and cardToken identifies the card in later calls. Serializable because screens
 * pass it through Intent extras.
 */
public class PayVentisCard implements Serializable {

    @SerializedName("cardToken")
    @Expose
    private String cardToken;
    @SerializedName("cardNumber")
    @Expose
    private String cardNumber;
    @SerializedName("brand")
    @Expose
    private String brand;
    @SerializedName("cardType")
    @Expose
    private String cardType;
    @SerializedName("cardHolderName")
    @Expose
    private String cardHolderName;

    public PayVentisCard() {
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getBrand() {
        return brand;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }
}
