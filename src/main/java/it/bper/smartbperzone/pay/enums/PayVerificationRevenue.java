/*
 * Maps the two revenue bands, codes 0 and 1, to constants; unlike the other coded verification
 * enums here it carries no @SerializedName.
 */
package it.bper.smartbperzone.pay.enums;

public enum PayVerificationRevenue {
    LESS_THN_2M(0),
    RE_THN_2M(1);

    int revenue;

    PayVerificationRevenue(int revenue) {
        this.revenue = revenue;
    }

    public int getType() {
        return revenue;
    }

    /**
     * Any code other than 1 returns LESS_THN_2M, the band for 0.
     */
    public static PayVerificationRevenue get(int value) {
        PayVerificationRevenue[] revenues = PayVerificationRevenue.values();
        for (PayVerificationRevenue t : revenues) {
            if (value == t.revenue) {
                return t;
            }
        }
        return PayVerificationRevenue.LESS_THN_2M;
    }

}
