/*
 * Gson fills successfull from the JSON key "success"; it is false when the key is missing.
 */
package it.bper.model;

import com.google.gson.annotations.SerializedName;

public class PushServerUpdateResponse {

    @SerializedName("success")
    private boolean successfull;

    public PushServerUpdateResponse(boolean successfull) {
        this.successfull = successfull;
    }

    public boolean isSuccessfull() {
        return successfull;
    }
}
