/*
 * Maps identity document codes 0 to 6 to constants, with electronic and paper variants each having
 * their own code; Gson exchanges them as digit strings.
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayPersonalDataDocumentType {

    @SerializedName("0")
    PASSPORT_EL(0),
    @SerializedName("1")
    PASSPORT_PAPER(1),
    @SerializedName("2")
    ID_CARD_EL(2),
    @SerializedName("3")
    ID_CARD_PAPER(3),
    @SerializedName("4")
    LICENSE(4),
    @SerializedName("5")
    LICENSE_PAPER(5),
    @SerializedName("6")
    RESIDENCY_PERMIT(6);

    int type;

    PayPersonalDataDocumentType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * An unmatched code returns PASSPORT_EL, the constant for 0, so for example -1 and 9 both read
     * as an electronic passport.
     */
    public static PayPersonalDataDocumentType get(int value){
        PayPersonalDataDocumentType[] types = PayPersonalDataDocumentType.values();
        for (PayPersonalDataDocumentType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayPersonalDataDocumentType.PASSPORT_EL;
    }

}
