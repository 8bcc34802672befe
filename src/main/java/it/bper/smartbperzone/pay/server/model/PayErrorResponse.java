package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a failed wallet reply; only its PayResultCode value is read.
 */
public class PayErrorResponse {

    @SerializedName("resultCode")
    @Expose
    private long resultCode;

    public long getResultCode() {
        return resultCode;
    }
}
