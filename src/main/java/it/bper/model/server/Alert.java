/*
 * Carries one alert message as read by Gson: its body text, whether it is active, a link, and a
 * date taken from the ValidaDal key, all stored by the constructor and returned unchanged by the
 * getters.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Alert {
    @SerializedName("Body")
    private String body;

    @SerializedName("IsActive")
    private boolean isActive;

    @SerializedName("Url")
    private String url;

    @SerializedName("ValidaDal")
    private Date validationDate;

    public Alert(String body, boolean isActive, String url, Date validationDate) {
        this.body = body;
        this.isActive = isActive;
        this.url = url;
        this.validationDate = validationDate;
    }

    public Date getValidationDate() {
        return validationDate;
    }

    public String getBody() {
        return body;
    }

    public boolean isActive() {
        return isActive;
    }

    public String getUrl() {
        return url;
    }
}
