/*
 * Maps the integer card codes -1, 0 and 1 to constants and back; get scans values() and returns
 * UNDEFINED for any code that matches none of them.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayCardType {

    UNDEFINED(-1),
    STANDART(0),
    PREMIUM(1);

    int type;

    PayCardType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static PayCardType get(int value){
        PayCardType[] types = PayCardType.values();
        for (PayCardType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayCardType.UNDEFINED;
    }

}
