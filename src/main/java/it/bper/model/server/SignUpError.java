package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

/**
 * An error of the registration. The result is the message shown to the user.
 */
public class SignUpError {

    @SerializedName("Code")
    private int code;

    @SerializedName("Result")
    private String result;

    public SignUpError(int code, String result) {
        this.code = code;
        this.result = result;
    }

    public int getCode() {
        return code;
    }

    public String getResult() {
        return result;
    }
}
