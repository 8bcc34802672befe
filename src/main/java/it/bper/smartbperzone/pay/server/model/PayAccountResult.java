/*
 * Maps one account reply from JSON: the account, a followed flag, follower and following counts,
 * and a card-request flag. Each field is bound to its JSON key by @SerializedName, and the getters
 * and setters pass values through unchanged. Every field is a boxed type, so a key missing from
 * the JSON leaves null rather than false or zero, and callers must check before unboxing.
 */
package it.bper.smartbperzone.pay.server.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PayAccountResult implements Serializable {

    @SerializedName("account")
    @Expose
    private PayContactAccount account;
    @SerializedName("followed")
    @Expose
    private Boolean followed;
    @SerializedName("followerAmount")
    @Expose
    private Integer followerAmount;
    @SerializedName("followingAmount")
    @Expose
    private Integer followingAmount;
    /**
     * The JSON key is cardRequestSaved with a capital R, while the field and its accessors use
     * cardrequestSaved; the field can be renamed freely but the annotation value must stay as it
     * is.
     */
    @SerializedName("cardRequestSaved")
    @Expose
    private Boolean cardrequestSaved;

    public PayContactAccount getAccount() {
        return account;
    }

    public void setAccount(PayContactAccount account) {
        this.account = account;
    }

    public Integer getFollowerAmount() {
        return followerAmount;
    }

    public void setFollowerAmount(Integer followerAmount) {
        this.followerAmount = followerAmount;
    }

    public Integer getFollowingAmount() {
        return followingAmount;
    }

    public void setFollowingAmount(Integer followingAmount) {
        this.followingAmount = followingAmount;
    }

    public Boolean getFollowed() {
        return followed;
    }

    public void setFollowed(Boolean followed) {
        this.followed = followed;
    }

    public Boolean getCardrequestSaved() {
        return cardrequestSaved;
    }

    public void setCardrequestSaved(Boolean cardrequestSaved) {
        this.cardrequestSaved = cardrequestSaved;
    }
}
