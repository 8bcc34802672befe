package it.bper.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

//
//
//==============================================================================================================
//
//
// Definizione e gestione dei tipi di pagamento per applicarli al Cart.

public enum PaymentType implements Serializable {
    @SerializedName("1")
    CARDS(1, "CreditCard"),
    @SerializedName("2")
    PAYPAL(2, "PayPal"),
    @SerializedName("3")
    SATISPAY(3, "Satispay"),
    @SerializedName("0")
    NULL(0, "null"),
    @SerializedName("4")
    NO_PAY(4, "NoPay"),
    @SerializedName("6")
    CARDS_WITH_3DS(6, "3DS");

    private final int serverValue;
    /**
     * Nome dell'oggetto.
     */
    private String name;

    /**
     * Crea un nuovo oggetto di questo tipo.
     * <p>
     *
     * @param serverValue {@link PaymentType#serverValue}
     * @param name        {@link PaymentType#name}
     */
    PaymentType(int serverValue, String name) {
        this.serverValue = serverValue;
        this.name = name;
    }

    /**
     * @return {@link PaymentType#name}
     */
    public String getName() {
        return name;
    }

    /**
     * @return {@link PaymentType#serverValue}: il valore intero corrispondente al <code>PaymentType</code> lato server
     */
    public int getServerValue() {
        return serverValue;
    }

    /**
     * Converte un valore {@link PaymentType#serverValue} nel <code>PaymentType</code> associato.
     * <p>
     * @param value Il valore {@link PaymentType#serverValue} del <code>PaymentType</code>.
     *
     * @return Il <code>PaymentType</code> associato con quel valore, oppure <code>NULL</code>
     * se il valore non corrisponde a nessun tipo di pagamento.
     */
    public static PaymentType getIdentifierFromValue(int value) {
        // Any value not listed, including 0 and 5, gives NULL rather than throwing.
        switch (value){
            case 1:
                return CARDS;
            case 2:
                return PAYPAL;
            case 3:
                return SATISPAY;
            case 4:
                return NO_PAY;
            case 6:
                return CARDS_WITH_3DS;
            default:
                return NULL;
        }
    }
}
