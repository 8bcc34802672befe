/*
 * Maps a deviceType JSON value into a field typed as Object, so any JSON shape is accepted.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayDeviceType {

    @SerializedName("deviceType")
    @Expose
    private Object deviceType;

}
