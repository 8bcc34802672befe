/*
 * Pairs a text with a title for Gson under the keys clientText and clientTitle.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayClientTexts {

    @SerializedName("clientText")
    @Expose
    private String clientText;
    @SerializedName("clientTitle")
    @Expose
    private String clientTitle;

    /**
     * Takes the text first and the title second; both are String, so a call that swaps them still
     * compiles.
     */
    public PayClientTexts(String text, String title) {
        clientText = text;
        clientTitle = title;
    }

    public String getClientText() {
        return clientText;
    }

    public void setClientText(String clientText) {
        this.clientText = clientText;
    }

    public String getClientTitle() {
        return clientTitle;
    }

    public void setClientTitle(String clientTitle) {
        this.clientTitle = clientTitle;
    }

}
