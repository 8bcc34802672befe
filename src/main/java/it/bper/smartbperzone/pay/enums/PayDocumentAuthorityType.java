/*
 * Maps integer authority codes 0 to 7 to constants; Gson reads and writes each constant as its
 * code in string form through @SerializedName, while get converts a raw int.
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayDocumentAuthorityType {
    @SerializedName("0")
    COMUNE(0),
    @SerializedName("1")
    QUESTURA(1),
    @SerializedName("2")
    PREFETTURA(2),
    @SerializedName("3")
    ENTE_POSTE_E_TELEGRAFI(3),
    @SerializedName("4")
    MOTORIZZAZIONE(4),
    @SerializedName("5")
    MINISTERO(5),
    @SerializedName("6")
    UCO(6),
    @SerializedName("7")
    ALTRO(7);

    int type;

    PayDocumentAuthorityType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Linear scan over values(); any code outside 0 to 7, for example -1 or 8, yields COMUNE
     * rather than null, so a caller cannot tell an unknown code from 0.
     */
    public static PayDocumentAuthorityType get(int value){
        PayDocumentAuthorityType[] types = PayDocumentAuthorityType.values();
        for (PayDocumentAuthorityType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayDocumentAuthorityType.COMUNE;
    }

}
