/*
 * Maps fixed strings used in server data and app navigation to typed enum constants and back. Each
 * nested enum stores its string in a field read by a getter, and most add a static lookup that
 * turns an incoming string into a constant. The lookups for entity URLs, genders and departments
 * return null for null or unmatched input, while the page lookup falls back to HOME. FilterKey
 * pairs a refine string with a string resource for its label, and its Gson names let JSON values
 * such as "Category" deserialize straight to constants.
 */
package it.bper.model.utils;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

import it.bper.model.R;

public class Keys {

    public enum EntityUrlKey {
        CAT_URL("caturl"),
        DEAL_URL("dealurl");

        private String value;

        EntityUrlKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Nullable
        public static EntityUrlKey getEntityKeyByValue(@Nullable String value) {
            if (value == null) {
                return null;
            }
            switch (value) {
                case "caturl":
                    return CAT_URL;
                case "dealurl":
                    return DEAL_URL;
                default:
                    return null;
            }
        }

    }

    public enum FilterKey {
        /**
         * Gson reads the annotated name, so a JSON value "Brand" becomes BRAND; the refine string
         * "brands" is a separate value and plays no part in that mapping.
         */
        @SerializedName("Category")
        CATEGORY("caturl", R.string.categories),
        @SerializedName("Brand")
        BRAND("brands", R.string.brand),
        @SerializedName("Price")
        PRICE("curr-price", R.string.prices),
        @SerializedName("Gender")
        GENDER("gender", R.string.filter_gender),
        @SerializedName("Size")
        SIZES("sizes", R.string.sizes),
        @SerializedName("Characteristic")
        CHARACTERISTIC("characteristic", R.string.characteristics),
        @SerializedName("Color")
        COLOURS("base-colour", R.string.colours),
        // no display name for sub categories
        SUB_CATEGORY("subcaturl", -1);

        private int nameResId;
        private String refineValue;

        FilterKey(String refineValue, int nameResId) {
            this.refineValue = refineValue;
            this.nameResId = nameResId;
        }

        public String getRefineValue() {
            return refineValue;
        }

        /**
         * Resolves the label through the given context on each call, so it uses that context's
         * current resources; callers must handle null for SUB_CATEGORY.
         */
        public String getName(@NotNull Context context) {
            if (nameResId == -1) {
                return null;
            } else {
                return context.getString(nameResId);
            }
        }
    }

    public enum GenderKey {
        MAN("uomo"),
        WOMAN("donna"),
        CHILD("bambino");

        private String value;

        GenderKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Nullable
        public static GenderKey getGenderByString(@Nullable String value) {
            if (value == null) {
                return null;
            }
            // The input is lowercased before matching, so "Donna" and "DONNA" both give WOMAN; the
            // returned constant's getValue is always the lowercase form.
            switch (value.toLowerCase()) {
                case "uomo":
                    return MAN;
                case "donna":
                    return WOMAN;
                case "bambino":
                    return CHILD;
                default:
                    return null;
            }
        }
    }

    /**
     * Shares its first three strings with GenderKey but is a separate type;
     * getDepartmentByString("uomo") yields DepartmentKey.MAN, not GenderKey.MAN.
     */
    public enum DepartmentKey {
        MAN("uomo"),
        WOMAN("donna"),
        CHILD("bambino"),
        FOOD("enogastronomia"),
        HOME("casa"),
        FASHION("moda");

        private String value;

        DepartmentKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        @Nullable
        public static DepartmentKey getDepartmentByString(@Nullable String value) {
            if (value == null) {
                return null;
            }
            switch (value.toLowerCase()) {
                case "uomo":
                    return MAN;
                case "donna":
                    return WOMAN;
                case "bambino":
                    return CHILD;
                case "enogastronomia":
                    return FOOD;
                case "casa":
                    return HOME;
                case "moda":
                    return FASHION;
                default:
                    return null;
            }
        }
    }

    public enum PageToOpen {
        HOME_FROM_LOCAL_PUSH("home_local_push"),
        HOME("home"),
        PROD("product"),
        DEAL("deal"),
        WISHLIST("wishlist"),
        MAP("map"),
        CART("cart"),
        CITY("city"),
        INSTANT_CASHBACK_PAY("instantdiscountpay");

        private final String value;

        PageToOpen(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        /**
         * Never returns null: a null or unknown value such as "Home" (wrong case) or "orders"
         * yields HOME, so callers always get a page to open.
         */
        public static PageToOpen getPageToOpen(@Nullable String value) {
            if (value == null) {
                return HOME;
            }
            switch (value) {
                case "home":
                    return HOME;
                case "map":
                    return MAP;
                case "cart":
                    return CART;
                case "city":
                    return CITY;
                case "home_local_push":
                    return HOME_FROM_LOCAL_PUSH;
                case "product":
                    return PROD;
                case "deal":
                    return DEAL;
                case "wishlist":
                    return WISHLIST;
                case "instantdiscountpay":
                    return INSTANT_CASHBACK_PAY;
                default:
                    return HOME;
            }
        }
    }

}
