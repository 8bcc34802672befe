/*
 * Maps feed visibility codes 0 and 1 to constants, which Gson writes as the strings "0" and "1".
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayFeedVisibilityType {
    @SerializedName("0")
    PRIVATE(0),
    @SerializedName("1")
    PUBLIC(1);

    int type;

    PayFeedVisibilityType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Any code other than 1, including unknown ones like 2, falls through to PRIVATE.
     */
    public static PayFeedVisibilityType get(int value){
        PayFeedVisibilityType[] types = PayFeedVisibilityType.values();
        for (PayFeedVisibilityType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayFeedVisibilityType.PRIVATE;
    }
}
