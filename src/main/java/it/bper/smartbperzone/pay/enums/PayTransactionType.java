/*
 * Maps transaction kind codes 0 to 4, from peer-to-peer transfer to car tax payment, to constants,
 * with UNDEFINED (-1) returned by get for unknown codes.
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayTransactionType {
    UNDEFINED(-1),
    @SerializedName("0")
    P2P(0),
    @SerializedName("1")
    TOPUP(1),
    @SerializedName("2")
    PHONE_TOPUP(2),
    @SerializedName("3")
    BULLETIN_PAYMENT(3),
    @SerializedName("4")
    CAR_TAX_PAYMENT(4);

    int type;

    PayTransactionType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static PayTransactionType get(int value){
        PayTransactionType[] types = PayTransactionType.values();
        for (PayTransactionType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayTransactionType.UNDEFINED;
    }

}
