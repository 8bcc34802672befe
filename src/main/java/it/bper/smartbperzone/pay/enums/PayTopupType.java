/*
 * Maps top-up source codes 0 and 1 to CARD and COUPON, which Gson exchanges as "0" and "1".
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayTopupType {
    @SerializedName("0")
    CARD(0),
    @SerializedName("1")
    COUPON(1);

    int type;

    PayTopupType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Any other code, such as 2 or -1, returns CARD.
     */
    public static PayTopupType get(int value){
        PayTopupType[] types = PayTopupType.values();
        for (PayTopupType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayTopupType.CARD;
    }

}
