/*
 * Request bodies carrying a UserKey, with two subclasses adding payment fields: a nonce for
 * PayPal, and for cards a fixed No3dsRecall value plus a nested card-info object. Gson also writes
 * inherited fields, so each subclass body includes UserKey.
 */
package it.bper.model.server;

import com.google.gson.annotations.SerializedName;

public class FinalizerGenericPaymentRequest {

    private static final String USER_KEY = "UserKey";

    @SerializedName(USER_KEY)
    private final UserKey userKey;

    public FinalizerGenericPaymentRequest(UserKey userKey) {
        this.userKey = userKey;
    }

    public UserKey getUserKey() {
        return userKey;
    }

    public static class FinalizerPayPalRequest extends FinalizerGenericPaymentRequest {
        private static final String NONCE = "Nonce";

        @SerializedName(NONCE)
        private final String nonce;

        public FinalizerPayPalRequest(UserKey userKey, String nonce) {
            super(userKey);
            this.nonce = nonce;
        }
    }

    public static class FinalizerCreditCardRequest extends FinalizerGenericPaymentRequest {
        private static final String NO_3DS_RECALL = "No3dsRecall";
        private static final String CREDIT_CARD_INFO_REQUEST = "CreditCardInfoRequest";

        @SerializedName(CREDIT_CARD_INFO_REQUEST)
        private final CreditCardInfoRequest creditCardInfoRequest;
        /**
         * Always 0: the field is final with a constant initializer and no constructor sets it.
         */
        @SerializedName(NO_3DS_RECALL)
        private final int no3dsRecall = 0;

        public FinalizerCreditCardRequest(UserKey userKey) {
            super(userKey);
            // Every card request sends SaveOnWallet false; no constructor takes another value.
            this.creditCardInfoRequest = new CreditCardInfoRequest(false);
        }
    }

    private static class CreditCardInfoRequest {
        private static final String SAVE_ON_WALLET = "SaveOnWallet";

        @SerializedName(SAVE_ON_WALLET)
        private final boolean saveOnWallet;

        public CreditCardInfoRequest(boolean saveOnWallet) {
            this.saveOnWallet = saveOnWallet;
        }
    }
}
