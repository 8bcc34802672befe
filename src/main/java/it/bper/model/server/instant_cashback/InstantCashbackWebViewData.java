package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

/**
 * The page that the instant cashback web view opens.
 */
public class InstantCashbackWebViewData {

    @SerializedName("Url")
    private String url;

    public InstantCashbackWebViewData(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
