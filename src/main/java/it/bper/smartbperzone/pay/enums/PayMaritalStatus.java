/*
 * Maps marital status codes 0 to 4 to constants, read and written by Gson as the matching digit
 * strings; the code is exposed through getSatatus.
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayMaritalStatus {
    @SerializedName("0")
    SINGLE(0),
    @SerializedName("1")
    MARRIED(1),
    @SerializedName("2")
    WIDOWED(2),
    @SerializedName("3")
    DIVORCED(3),
    @SerializedName("4")
    SEPARATE(4);

    int status;

    PayMaritalStatus(int status) {
        this.status = status;
    }

    public int getSatatus() {
        return status;
    }

    /**
     * Returns SINGLE for any unmatched code, so an out-of-range value such as 7 looks the same as
     * a stored 0.
     */
    public static PayMaritalStatus get(int value) {
        PayMaritalStatus[] statuses = PayMaritalStatus.values();
        for (PayMaritalStatus t : statuses) {
            if (value == t.status) {
                return t;
            }
        }
        return PayMaritalStatus.SINGLE;
    }
}
