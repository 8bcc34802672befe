/*
 * Gson-mapped entry of the in-app notification list, read through its three getters.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * An entry of the in-app notification list. type is a PayNotificationType value.
 */
public class PayNotification {

    /**
     * A primitive int, so a reply without "type" reads as 0.
     */
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * Kept as the raw string; the Gson date pattern in PayApiCall only applies to Date fields.
     */
    @SerializedName("addDate")
    @Expose
    private String addDate;
    @SerializedName("sourceAccount")
    @Expose
    private PayContactAccount sourceAccount;

    public int getType() {
        return type;
    }

    public String getAddDate() {
        return addDate;
    }

    public PayContactAccount getSourceAccount() {
        return sourceAccount;
    }
}
