/*
 * Request body carrying a coupon code string and a UserKey, which Gson serialises as "Coupon" and
 * "UserKey". Both fields have setters, unlike AssignPocketRequest, so one instance can be changed
 * after it is built.
 */
package it.bper.model.server.coupon_pocket;

import com.google.gson.annotations.SerializedName;

import it.bper.model.server.UserKey;

public class CouponRequest {
    @SerializedName("Coupon")
    private String coupon;
    @SerializedName("UserKey")
    private UserKey userKey;
    public CouponRequest(String coupon, UserKey userKey) {
        this.coupon=coupon;
        this.userKey=userKey;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public UserKey getUserKey() {
        return userKey;
    }

    public void setUserKey(UserKey userKey) {
        this.userKey = userKey;
    }
}
