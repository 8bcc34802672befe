/*
 * Gson model for a saved card as exchanged with the server, plus a nested request body for
 * submitting card details. Each field maps to a fixed JSON key through a SerializedName constant,
 * and the outer class has a getter and setter for every field, so instances are plain mutable
 * holders. The CreditCardType enum carries per-brand character limits, but no field uses it: brand
 * and type stay raw strings.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class CreditCard {

    private static final String BRAND = "Brand";
    private static final String KEY = "Key";
    private static final String MASKED_PAN = "MaskedPan";
    private static final String CARD_TYPE = "CardType";
    private static final String SESSION = "CreditCardSession";
    private static final String CARD_HOLDER = "CardHolder";

    /**
     * Each constant is declared as (minChars, maxChars, previewChars); for example DINERS allows
     * 14 to 19 characters with a preview value of 14, and NONE uses 16 for all three.
     */
    public enum CreditCardType {
        VISA(13, 16, 16), DINERS(14, 19, 14), MASTERCARD(16, 16, 16),
        MAESTRO(12, 19, 16), AMEX(15, 15, 15), NONE(16, 16, 16);

        private final int maxChars;
        private final int minChars;
        private final int previewChars;

        /**
         * Parameters arrive as min, max, preview while the assignments start with max; only the
         * parameter order matters when adding a constant.
         */
        private CreditCardType(int minChars, int maxChars, int previewChars) {
            this.maxChars = maxChars;
            this.minChars = minChars;
            this.previewChars = previewChars;
        }

        public int getMaxChars() {
            return maxChars;
        }

        public int getMinChars() {
            return minChars;
        }

        public int getPreviewChars() {
            return previewChars;
        }
    }

    @SerializedName(BRAND)
    private String brand;

    @SerializedName(MASKED_PAN)
    private String maskedPan;

    @SerializedName(SESSION)
    private String session;

    @SerializedName(KEY)
    private String key;

    /**
     * Card type as received, a plain string not converted to CreditCardType.
     */
    @SerializedName(CARD_TYPE)
    private String type;

    @SerializedName(CARD_HOLDER)
    private String cardHolder;

    /**
     * Arguments are stored as given with no validation; a null argument stays null in the field.
     */
    public CreditCard(String brand, String maskedPan, String session, String key, String type, String cardHolder) {
        this.brand = brand;
        this.maskedPan = maskedPan;
        this.session = session;
        this.key = key;
        this.type = type;
        this.cardHolder = cardHolder;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getMaskedPan() {
        return maskedPan;
    }

    public void setMaskedPan(String maskedPan) {
        this.maskedPan = maskedPan;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCardHolder() {
        return cardHolder;
    }

    public void setCardHolder(String cardHolder) {
        this.cardHolder = cardHolder;
    }

    /**
     * Static nested body for submitting new card details; all fields are final, so a change needs
     * a new instance. Values go under the CardHolder, CardNumber, Year and Month keys.
     */
    public static class CreditCardRequest {
        private static final String CARD_HOLDER = "CardHolder";
        private static final String CREDIT_CARD_NUMBER = "CardNumber";
        private static final String EXPIRATION_MONTH = "Month";
        private static final String EXPIRATION_YEAR = "Year";

        @SerializedName(CARD_HOLDER)
        private final String cardHolder;

        @SerializedName(CREDIT_CARD_NUMBER)
        private final String creditCardNumber;

        @SerializedName(EXPIRATION_YEAR)
        private final int expirationYear;

        @SerializedName(EXPIRATION_MONTH)
        private final int expirationMonth;

        /**
         * The constructor takes the year before the month; both are int, so swapping the two
         * arguments compiles and silently puts each value under the other key.
         */
        public CreditCardRequest(String cardHolder, String creditCardNumber, int expirationYear, int expirationMonth) {
            this.cardHolder = cardHolder;
            this.creditCardNumber = creditCardNumber;
            this.expirationMonth = expirationMonth;
            this.expirationYear = expirationYear;
        }

        public String getCardHolder() {
            return cardHolder;
        }

        public String getCreditCardNumber() {
            return creditCardNumber;
        }

        public int getExpirationYear() {
            return expirationYear;
        }

        public int getExpirationMonth() {
            return expirationMonth;
        }
    }
}
