/*
 * Top-level payment body that Gson writes with a recipients list of PayPaymentRecipient objects, a
 * numeric type, a message and a feed visibility enum.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import it.bper.smartbperzone.pay.enums.PayFeedVisibilityType;

import java.util.List;

public class PayPaymentRequest {
    @SerializedName("recipients")
    @Expose
    private List<PayPaymentRecipient> recipients = null;
    @SerializedName("type")
    @Expose
    private Integer type;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("feedVisibility")
    @Expose
    private PayFeedVisibilityType feedVisibility;

    public PayPaymentRequest(Integer type, String message, List<PayPaymentRecipient> recipients, PayFeedVisibilityType feedVisibility) {
        this.type=type;
        this.message=message;
        this.recipients=recipients;
        this.feedVisibility=feedVisibility;
    }

}
