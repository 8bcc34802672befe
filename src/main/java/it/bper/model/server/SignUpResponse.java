/*
 * Carries the result of a sign-up call as Gson reads it: a user token, a session id, an error list
 * and a flag.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignUpResponse {
    @SerializedName(value = "UserToken")
    private String userToken;
    @SerializedName(value = "SessionId")
    private String sessionId;
    @SerializedName(value = "Errors")
    private List<SignUpError> errors;
    /**
     * This flag is its own JSON field and is not derived from errors, so it can disagree with the
     * list's size. Being a primitive, it reads as false when the key is absent.
     */
    @SerializedName(value = "HasErrors")
    private boolean hasErrors;

    public SignUpResponse(String userToken, String sessionId, List<SignUpError> errors, boolean hasErrors) {
        this.userToken = userToken;
        this.sessionId = sessionId;
        this.errors = errors;
        this.hasErrors = hasErrors;
    }

    public String getUserToken() {
        return userToken;
    }

    public String getSessionId() {
        return sessionId;
    }

    public List<SignUpError> getErrors() {
        return errors;
    }

    public boolean hasErrors() {
        return hasErrors;
    }
}
