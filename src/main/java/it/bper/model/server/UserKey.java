package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

/**
 * Session credentials: the login response and the "UserKey" object of the request bodies.
 */
public class UserKey {

    @SerializedName("UserToken")
    private String userToken;

    @SerializedName("SessionId")
    private String sessionId;

    public UserKey(String userToken, String sessionId) {
        this.userToken = userToken;
        this.sessionId = sessionId;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * The session id only, so the token never ends up in logs or reports.
     */
    @Override
    public String toString() {
        return String.valueOf(sessionId);
    }
}
