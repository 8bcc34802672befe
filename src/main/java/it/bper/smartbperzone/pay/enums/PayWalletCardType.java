/*
 * Maps wallet card codes 0 and 1 to STANDARD and PREMIUM, exchanged by Gson as "0" and "1".
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayWalletCardType {
    @SerializedName("0")
    STANDARD(0),
    @SerializedName("1")
    PREMIUM(1);

    int type;

    PayWalletCardType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Any other code, including -1, returns STANDARD; there is no undefined constant to signal an
     * unknown code.
     */
    public static PayWalletCardType get(int value){
        PayWalletCardType[] types = PayWalletCardType.values();
        for (PayWalletCardType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayWalletCardType.STANDARD;
    }
}
