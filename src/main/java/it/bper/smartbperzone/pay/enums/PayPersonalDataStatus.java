/*
 * Maps the integer status codes 0 to 14 of a personal-data verification process to constants,
 * declared in code order. Validation, update, face match, signature and document storage each get
 * a passed and a rejected code, with INITIAL at 0 and VALIDATION_FINISHED at 14. Gson exchanges
 * every constant as its code written as a string, for example "10".
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayPersonalDataStatus {

    @SerializedName("0")
    INITIAL(0),
    @SerializedName("1")
    DOCUMENTS_UPLOADED(1),
    @SerializedName("2")
    PERSONAL_DATA_VALIDATE_STARTED(2),
    @SerializedName("3")
    PERSONAL_DATA_VALIDATE_PASSED(3),
    @SerializedName("4")
    PERSONAL_DATA_VALIDATE_REJECTED(4),
    @SerializedName("5")
    PERSONAL_DATA_UPDATE_PASSED(5),
    @SerializedName("6")
    PERSONAL_DATA_UPDATE_REJECTED(6),
    @SerializedName("7")
    FACE_MATCH_PASSED(7),
    @SerializedName("8")
    FACE_MATCH_REJECTED(8),
    @SerializedName("9")
    SIGNATURE_STEP_STARTED(9),
    @SerializedName("10")
    SIGNATURE_STEP_PASSED(10),
    @SerializedName("11")
    SIGNATURE_STEP_REJECTED(11),
    @SerializedName("12")
    SIGNED_DOCUMENTS_STORED(12),
    @SerializedName("13")
    SIGNED_DOCUMENTS_STORING_FAILED(13),
    @SerializedName("14")
    VALIDATION_FINISHED(14);

    int status;

    PayPersonalDataStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any code outside 0 to 14 returns INITIAL, so an unknown status looks the same as code 0
     * rather than failing.
     */
    public static PayPersonalDataStatus get(int value){
        PayPersonalDataStatus[] types = PayPersonalDataStatus.values();
        for (PayPersonalDataStatus t : types) {
            if (value == t.status) {
                return t;
            }
        }
        return PayPersonalDataStatus.INITIAL;
    }

}
