package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of the signed wallet requests: the device time (ISO 8601) and the signature the
 * caller builds from it, as in PayTransferRequest. Subclasses name the two arguments userId and
 * deviceId, but their callers pass the timestamp first and the signature second.
 */
public class PayBaseRequest {

    @SerializedName("deviceTimestamp")
    @Expose
    private String deviceTimestamp;
    @SerializedName("deviceSignature")
    @Expose
    private String deviceSignature;

    public PayBaseRequest(String deviceTimestamp, String deviceSignature) {
        this.deviceTimestamp = deviceTimestamp;
        this.deviceSignature = deviceSignature;
    }
}
