/*
 * Maps the two employee-count bands, codes 0 and 1, to constants exchanged by Gson as "0" and "1";
 * the code is read through getType.
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayVerificationNumberOfEmployees {
    @SerializedName("0")
    LESS_THN_10(0),
    @SerializedName("1")
    MORE_THN_10(1);

    int number;

    PayVerificationNumberOfEmployees(int number) {
        this.number = number;
    }

    public int getType() {
        return number;
    }

    /**
     * Any code other than 1 returns LESS_THN_10, the band for 0, so an out-of-range value is
     * silently treated as the smaller band.
     */
    public static PayVerificationNumberOfEmployees get(int value) {
        PayVerificationNumberOfEmployees[] numbers = PayVerificationNumberOfEmployees.values();
        for (PayVerificationNumberOfEmployees t : numbers) {
            if (value == t.number) {
                return t;
            }
        }
        return PayVerificationNumberOfEmployees.LESS_THN_10;
    }

}
