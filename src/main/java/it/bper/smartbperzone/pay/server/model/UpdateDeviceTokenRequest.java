/*
 * Sends a device token together with a sandbox flag.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateDeviceTokenRequest {

    /**
     * No setter or other constructor changes this, so every instance serializes "sandbox":false.
     */
    @SerializedName("sandbox")
    @Expose
    private Boolean sandbox=false;
    @SerializedName("deviceToken")
    @Expose
    private String deviceToken;

    public UpdateDeviceTokenRequest(String token) {
        this.deviceToken = token;
    }

}
