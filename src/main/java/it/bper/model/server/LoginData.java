/*
 * Immutable holder for a signed-in user's key, email, id, user name and login type, set once
 * through the constructor and read through getters; it carries no SerializedName keys.
 */
package it.bper.model.server;

import it.bper.model.utils.LoginType;

public class LoginData {

    private UserKey userKey;
    private String email;
    private String userId;
    private String userName;
    private LoginType loginType;

    public LoginData(UserKey userKey, String email, String userId, String userName, LoginType loginType) {
        this.userKey = userKey;
        this.email = email;
        this.userId = userId;
        this.userName = userName;
        this.loginType = loginType;
    }

    public LoginType getLoginType() {
        return loginType;
    }

    public UserKey getUserKey() {
        return userKey;
    }

    public String getEmail() {
        return email;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

}
