package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that sets the cart's payment type. The data is the card session, the Satispay
 * phone number, or empty.
 */
public class SetPaymentTypeRequest {

    @SerializedName("TipoPagamentoId")
    private final int paymentType;

    @SerializedName("PaymentData")
    private final String paymentData;

    public SetPaymentTypeRequest(int paymentType, String paymentData) {
        this.paymentType = paymentType;
        this.paymentData = paymentData;
    }
}
