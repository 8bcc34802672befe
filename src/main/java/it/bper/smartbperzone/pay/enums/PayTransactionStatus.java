/*
 * Maps transaction status codes -1 to 4 to constants; the value is held in the status field but
 * read through getType.
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayTransactionStatus {
    UNDEFINED(-1),
    @SerializedName("0")
    PROCESSING(0),
    @SerializedName("1")
    PENDING(1),
    @SerializedName("2")
    COMPLETED(2),
    @SerializedName("3")
    REJECTED(3),
    @SerializedName("4")
    FAILED(4);

    int status;

    PayTransactionStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return status;
    }

    /**
     * Any code outside -1 to 4 returns UNDEFINED.
     */
    public static PayTransactionStatus get(int value){
        PayTransactionStatus[] statuses = PayTransactionStatus.values();
        for (PayTransactionStatus t : statuses) {
            if (value == t.status) {
                return t;
            }
        }
        return PayTransactionStatus.UNDEFINED;
    }
}
