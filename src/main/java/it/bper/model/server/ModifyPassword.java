/*
 * Gson writes the two final fields under the keys Email and Password; there are no getters, so the
 * object only goes out as a request body.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

/**
 * Request body of the password change.
 */
public class ModifyPassword {

    @SerializedName("Email")
    private final String email;

    @SerializedName("Password")
    private final String password;

    public ModifyPassword(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
