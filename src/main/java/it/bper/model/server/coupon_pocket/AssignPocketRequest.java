/*
 * Request body that pairs a Float amount with a UserKey, which Gson writes under the keys "Amount"
 * and "UserKey". Both fields are set once in the constructor and are read only through getters.
 */
package it.bper.model.server.coupon_pocket;

import com.google.gson.annotations.SerializedName;

import it.bper.model.server.UserKey;

public class AssignPocketRequest {
    @SerializedName("Amount")
    private Float amount;

    @SerializedName("UserKey")
    private UserKey userKey;

    public AssignPocketRequest(Float amount, UserKey userKey) {
        this.amount = amount;
        this.userKey = userKey;
    }

    public Float getAmount() {
        return amount;
    }

    public UserKey getUserKey() {
        return userKey;
    }
}
