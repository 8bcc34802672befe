/*
 * Maps occupation codes 0 to 9 to constants: four self-employed kinds, two employee contract
 * kinds, then retired, unemployed, student and other. Gson exchanges each as its digit string.
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayVerificationOccupation {
    @SerializedName("0")
    SELF_EMPLOYED_FREELANCER(0),
    @SerializedName("1")
    SELF_EMPLOYED_ARTISAN(1),
    @SerializedName("2")
    SELF_EMPLOYED_ENTREPRENEUR(2),
    @SerializedName("3")
    SELF_EMPLOYED_OTHER(3),
    @SerializedName("4")
    EMPLOYEE_FIXED_TERM(4),
    @SerializedName("5")
    EMPLOYEE_UNLIMITED_TIME(5),
    @SerializedName("6")
    RETIRED(6),
    @SerializedName("7")
    UNEMPLOYED(7),
    @SerializedName("8")
    STUDENT(8),
    @SerializedName("9")
    OTHER(9);

    int type;

    PayVerificationOccupation(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Unmatched codes, for example 10 or -1, return SELF_EMPLOYED_FREELANCER, the constant for 0,
     * so an invalid value comes back as a real occupation.
     */
    public static PayVerificationOccupation get(int value){
        PayVerificationOccupation[] types = PayVerificationOccupation.values();
        for (PayVerificationOccupation d : types) {
            if (value == d.type) {
                return d;
            }
        }
        return PayVerificationOccupation.SELF_EMPLOYED_FREELANCER;
    }

}
