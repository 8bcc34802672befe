/*
 * Gson maps the result of a payment-processing call onto this class. It holds the ACS page, the
 * order number and a redirect URL, each set once and returned unchanged. Nothing here checks which
 * of the three the server filled in.
 */
package it.bper.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

public class ProcessPaymentResponse {

    @SerializedName("AcsPage")
    private final String acsPage;

    @SerializedName("OrderNumber")
    private final String orderNumber;

    @SerializedName("RedirectURL")
    private final String redirectUrl;

    public ProcessPaymentResponse(String acsPage, String orderNumber, String redirectUrl) {
        this.acsPage = acsPage;
        this.orderNumber = orderNumber;
        this.redirectUrl = redirectUrl;
    }

    public String getAcsPage() {
        return acsPage;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
