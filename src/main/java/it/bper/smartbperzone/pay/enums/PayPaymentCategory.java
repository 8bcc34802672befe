/*
 * Maps payment category codes -1, 0 and 1 to constants; the code is held in the category field but
 * read through getType.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayPaymentCategory {

    /**
     * transaction category undefined
     */
    UNDEFINED(-1),
    /**
     * type for single user
     */
    SINGLE(0),
    /**
     * type for multiple user
     */
    SPLIT(1);

    int category;

    PayPaymentCategory(int category) {
        this.category = category;
    }

    public int getType() {
        return category;
    }

    /**
     * Any code other than 0 or 1 returns UNDEFINED, so callers always get a constant, never null.
     */
    public static PayPaymentCategory get(int value) {
        PayPaymentCategory[] categories = PayPaymentCategory.values();
        for (PayPaymentCategory c : categories) {
            if (value == c.category) {
                return c;
            }
        }
        return PayPaymentCategory.UNDEFINED;
    }
}
