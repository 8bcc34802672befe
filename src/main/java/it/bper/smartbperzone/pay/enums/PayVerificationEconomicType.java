/*
 * Maps economic sector codes 0 to 25 used in verification to constants; Gson exchanges each
 * constant as its code written as a string, for example GAMBLING as "25", and get converts a raw
 * int back.
 */
package it.bper.smartbperzone.pay.enums;

import com.google.gson.annotations.SerializedName;

public enum PayVerificationEconomicType {

    @SerializedName("0")
    PUBLIC_ADMINISTRATION(0),
    @SerializedName("1")
    TOBACCO_FOOD_PRODUCTION(1),
    @SerializedName("2")
    BUILDING_MATERIAL_PRODUCTION(2),
    @SerializedName("3")
    PRINTING_PRODUCTION(3),
    @SerializedName("4")
    RUBBER_PRODUCTION(4),
    @SerializedName("5")
    OIL_AND_GAS_SERVICES(5),
    @SerializedName("6")
    SOCIAL_SERVICES(6),
    @SerializedName("7")
    AUTOMOTIVE_REPAIR(7),
    @SerializedName("8")
    STEEL_PRODUCTION(8),
    @SerializedName("9")
    TRANSPORT(9),
    @SerializedName("10")
    ADVERTISING_SERVICES(10),
    @SerializedName("11")
    RENTAL_SERVICES(11),
    @SerializedName("12")
    FOOD_PRODUCTION(12),
    @SerializedName("13")
    NON_FOOD_TRADING(13),
    @SerializedName("14")
    MARKETS(14),
    @SerializedName("15")
    WHOLESALE_OF_FOOD_PRODUCTS(15),
    @SerializedName("16")
    WHOLESALE_OF_NON_FOOD_PRODUCTS(16),
    @SerializedName("17")
    WEAPONS_TRADING(17),
    @SerializedName("18")
    TOURISM(18),
    @SerializedName("19")
    CONSTRUCTION(19),
    @SerializedName("20")
    SCIENCE(20),
    @SerializedName("21")
    JEWELERY_TRADE(21),
    @SerializedName("22")
    FINANCIAL_SERVICES(22),
    @SerializedName("23")
    ADMINISTRATIVE_SERVICES(23),
    @SerializedName("24")
    ART_TRADE(24),
    @SerializedName("25")
    GAMBLING(25);

    /**
     * Code of each sector; it equals the ordinal here because codes run 0 to 25 in declaration
     * order, but get compares this field, not ordinal(), so reordering constants keeps lookups
     * correct.
     */
    int type;

    PayVerificationEconomicType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Linear scan over 26 constants; any unmatched code, such as 26 or -1, returns
     * PUBLIC_ADMINISTRATION, the sector for 0.
     */
    public static PayVerificationEconomicType get(int value){
        PayVerificationEconomicType[] types = PayVerificationEconomicType.values();
        for (PayVerificationEconomicType t : types) {
            if (value == t.type) {
                return t;
            }
        }
        return PayVerificationEconomicType.PUBLIC_ADMINISTRATION;
    }

}
