/*
 * Maps gender codes 0 and 1 to constants; Gson writes them as "0" and "1".
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayGenderType {

    @SerializedName("0")
    MALE(0),
    @SerializedName("1")
    FEMALE(1);

    int type;

    PayGenderType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * No undefined constant exists, so any code besides 0, for example -1 or 2, returns FEMALE.
     */
    public static PayGenderType get(int value){
        PayGenderType[] types = PayGenderType.values();
        for (PayGenderType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayGenderType.FEMALE;
    }
}
