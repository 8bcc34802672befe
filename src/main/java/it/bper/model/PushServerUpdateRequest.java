/*
 * Immutable set of values for one push-server event: the device token and id, the user's email,
 * the action, a position and an optional item id. The device type is not stored per instance;
 * every request reports the same Android constant.
 */
package it.bper.model;

/**
 * Values of the form sent to the push server.
 */
public class PushServerUpdateRequest {

    /**
     * Device type sent as "tipo": Android.
     */
    private static final int ANDROID_TYPE = 2;

    /**
     * Each action carries the string the server expects, and getServerValue returns that string
     * rather than name(); today the two are spelled the same.
     */
    public enum Action {
        login("login"),
        logout("logout"),
        app_opening("app_opening"),
        push_reading("push_reading"),
        add_to_cart("add_to_cart");

        private final String serverValue;

        Action(String serverValue) {
            this.serverValue = serverValue;
        }

        public String getServerValue() {
            return serverValue;
        }
    }

    private final String token;
    private final String deviceId;
    private final String email;
    private final Action action;
    private final Double latitude;
    private final Double longitude;
    private final Integer itemId;

    /**
     * The primitive doubles are boxed into the Double fields, so a request built here never
     * returns a null position; itemId stays an Integer and can be null.
     */
    public PushServerUpdateRequest(String token, String deviceId, String email, Action action, double latitude, double longitude, Integer itemId) {
        this.token = token;
        this.deviceId = deviceId;
        this.email = email;
        this.action = action;
        this.latitude = latitude;
        this.longitude = longitude;
        this.itemId = itemId;
    }

    public String getToken() {
        return token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getType() {
        return ANDROID_TYPE;
    }

    public String getEmail() {
        return email;
    }

    public Action getAction() {
        return action;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public Integer getItemId() {
        return itemId;
    }
}
