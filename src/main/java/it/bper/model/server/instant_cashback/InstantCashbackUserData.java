package it.bper.model.server.instant_cashback;

import com.google.gson.annotations.SerializedName;

/**
 * Contact data the user left for an instant cashback.
 */
public class InstantCashbackUserData {

    @SerializedName("UserContactEmail")
    private String email;

    @SerializedName("UserContactPhoneNumber")
    private String phoneNumber;
}
