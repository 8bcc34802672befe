/*
 * Maps integer document codes to constants; only 4 and 5 are known, and get returns UNDEFINED (-1)
 * for any other code, such as 0 or 3.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayDocumentType {
    UNDEFINED(-1),
    CONTRACT_SIGNED(4),
    CONTRACT_INFOCERT_SIGNED(5);

    int type;

    PayDocumentType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static PayDocumentType get(int value){
        PayDocumentType[] types = PayDocumentType.values();
        for (PayDocumentType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayDocumentType.UNDEFINED;
    }
}
