/*
 * Maps integer notification codes 0 to 22 to constants covering money requests and payments,
 * follows, feed likes and comments, coin and phone top-ups, and bulletin, MAV/RAV and car tax
 * payments, with UNDEFINED as -1; no constant carries @SerializedName.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayNotificationType {
    UNDEFINED(-1),
    MONEY_REQUEST(0),
    MONEY_REQUEST_REJECT(1),
    MONEY_REQUEST_ACCEPT(2),
    MONEY_PAID_BY_USER(3),
    ACCOUNT_STARTED_FOLLOW(4),
    FEED_LIKE(5),
    FEED_COMMENT(6),
    FEED_COMMENT_LIKE(7),
    TOPUP_COINS_COMPLETED(8),
    PHONE_TOPUP_COMPLETED(9),
    PHONE_TOPUP_FAILED(10),
    BULLETIN_PAYMENT_COMPLETED(11),
    MAV_RAV_FAILED(12),
    CAR_TAX_PAYMENT_COMPLETED(13),
    CAR_TAX_PAYMENT_FAILED(14),
    CAR_TAX_PAYMENT_FAILED_AMOUNT_ERROR(15),
    BULLETIN_PAYMENT_FAILED(16),
    TOPUP_COINS_FAILED(17),
    TOPUP_COINS_FAILED_COUPON_ALREADY_USED(18),
    TOPUP_COINS_FAILED_COUPON_IS_FOR_OTHER(19),
    TOPUP_COINS_FAILED_COUPON_NOT_FOUND(20),
    MONEY_PAID_TO_USER(21),
    MONEY_PAIMENT_FAILED(22);

    int type;

    PayNotificationType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Scans all 24 constants in declaration order; a code not listed, such as 23, returns
     * UNDEFINED rather than null.
     */
    public static PayNotificationType get(int value) {
        PayNotificationType[] types = PayNotificationType.values();
        for (PayNotificationType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayNotificationType.UNDEFINED;
    }
}
