/*
 * Maps payment direction codes 0 and 1 to SEND and REQUEST; get returns UNDEFINED (-1) for every
 * other code, such as 2.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayPaymentType {
    UNDEFINED(-1),
    SEND(0),
    REQUEST(1);

    int type;

    PayPaymentType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static PayPaymentType get(int value) {
        PayPaymentType[] types = PayPaymentType.values();
        for (PayPaymentType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayPaymentType.UNDEFINED;
    }
}
