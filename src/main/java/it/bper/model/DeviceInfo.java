/*
 * Holds one device's identity and session data for JSON exchange through Gson: each field is read
 * and written under the PascalCase key in its SerializedName annotation, the constructor sets all
 * seven fields once, and only getters are exposed, so an instance does not change after creation.
 */
package it.bper.model;

import com.google.gson.annotations.SerializedName;

public class DeviceInfo {

    @SerializedName("DeviceToken")
    private String deviceToken;

    @SerializedName("DeviceId")
    private String deviceId;

    @SerializedName("DeviceType")
    private String deviceType;

    /**
     * Serialized under the key IsLoggedOut, while the getter is named isLogout.
     */
    @SerializedName("IsLoggedOut")
    private boolean isLogout;

    @SerializedName("DeviceModelName")
    private String deviceModelName;

    @SerializedName("OperatingSystemVersion")
    private String operatingSystemVersion;

    @SerializedName("OperatingSystemType")
    private String operatingSystemType;

    /**
     * The boolean comes third, before deviceType, which differs from the field order, so callers
     * must pass arguments in this order.
     */
    public DeviceInfo(String deviceToken, String deviceId, boolean isLogout, String deviceType, String deviceModelName, String operatingSystemVersion, String operatingSystemType) {
        this.deviceToken = deviceToken;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
        this.isLogout = isLogout;
        this.deviceModelName= deviceModelName;
        this.operatingSystemVersion= operatingSystemVersion;
        this.operatingSystemType= operatingSystemType;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getDeviceModelName() {
        return deviceModelName;
    }

    public String getOperatingSystemVersion() {
        return operatingSystemVersion;
    }

    public String getOperatingSystemType() {
        return operatingSystemType;
    }

    public boolean isLogout() {
        return isLogout;
    }
}
