/*
 * Builds the JSON bodies for the payment-processing calls. The base holds a card-info string, a
 * wallet request wrapping a card session id, and a UserKey. Each subclass passes null for
 * creditCardInfoRequest and adds or fills only what its method needs. The card request wraps the
 * session id and turns on Enable3ds, the PayPal request adds a Nonce, and the Satispay request
 * adds a phone number with an Italian prefix.
 */
package it.bper.model.server.cart_checkout;

import com.google.gson.annotations.SerializedName;

import it.bper.model.server.UserKey;

public class ProcessGenericPaymentRequest {

    @SerializedName("CreditCardInfoRequest")
    private final String creditCardInfoRequest;

    @SerializedName("CreditCardWalletRequest")
    private final CreditCardWalletRequest creditCardWalletRequest;

    @SerializedName("UserKey")
    private final UserKey userKey;


    public ProcessGenericPaymentRequest(String creditCardInfoRequest,
                                        CreditCardWalletRequest creditCardWalletRequest, UserKey userKey) {
        this.creditCardInfoRequest = creditCardInfoRequest;
        this.creditCardWalletRequest = creditCardWalletRequest;
        this.userKey = userKey;
    }

    public String getCreditCardInfoRequest() {
        return creditCardInfoRequest;
    }

    public CreditCardWalletRequest getCreditCardWalletRequest() {
        return creditCardWalletRequest;
    }

    public UserKey getUserKey() {
        return userKey;
    }

    /**
     * Private, so only ProcessCreditCardRequest in this class builds it. It has no getter, so its
     * session id is only ever read through serialization.
     */
    private static class CreditCardWalletRequest {
        @SerializedName("CreditCardSessionId")
        private final String creditCardSessionId;

        public CreditCardWalletRequest(String creditCardSessionId) {
            this.creditCardSessionId = creditCardSessionId;
        }
    }

    public static class ProcessCreditCardRequest extends ProcessGenericPaymentRequest {

        /**
         * "Enable3ds" sarà sempre a true per l'app
         */
        @SerializedName("Enable3ds")
        private final boolean enable3ds;

        public ProcessCreditCardRequest(String creditCardSessionId, UserKey userKey) {
            super(null, new CreditCardWalletRequest(creditCardSessionId), userKey);
            enable3ds = true;
        }

    }

    public static class ProcessPayPalRequest extends ProcessGenericPaymentRequest {

        @SerializedName("Nonce")
        private final String nonce;

        public ProcessPayPalRequest(UserKey userKey, String nonce) {
            // Both card parts are null here, so the request carries just the UserKey plus the
            // nonce.
            super(null, null, userKey);
            this.nonce = nonce;
        }

    }

    public static class ProcessSatispayRequest extends ProcessGenericPaymentRequest {

        @SerializedName("PhoneNumber")
        private final String phoneNumber;

        /**
         * The phone number must not be null, since startsWith is called on it. For example, 123456
         * becomes +39123456, while +39123456 is kept as it is.
         */
        public ProcessSatispayRequest(String phoneNumber, UserKey userKey) {
            super(null, null, userKey);
            // Aggiunge il prefisso italiano se mancante
            this.phoneNumber = phoneNumber.startsWith("+39") ? phoneNumber : "+39" + phoneNumber;
        }

    }

}
