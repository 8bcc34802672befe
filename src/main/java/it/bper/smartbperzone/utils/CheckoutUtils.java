/*
 * Checkout helpers for the cart. They check, null-safely, that billing and shipping addresses are
 * complete or identical, and that the chosen payment type carries the data it needs. They also
 * build one-line address previews and cookie strings made of a name, "=", and a JSON object. Every
 * method is static and keeps no state.
 */
package it.bper.smartbperzone.utils;

import it.bper.model.server.Billing;
import it.bper.model.server.Shipping;
import it.bper.model.server.UserKey;
import it.bper.model.server.cart_checkout.Cart;
import it.bper.model.server.cart_checkout.CartShipping;
import it.bper.model.server.cart_checkout.PaymentType;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckoutUtils {
    public static final int PHONE_NUMBER_MIN_LENGTH = 8;
    public static final int PHONE_NUMBER_MAX_LENGTH = 15;


    /**
     * Check if billing address is same as shipping address
     */
    public static boolean isBillingAsShipping(Cart cart) {
        // Both addresses must be present and all eight fields equal. Because areStringsEqual
        // treats null as unequal to anything, an address missing any field never counts as
        // matching.
        return cart.getBillingAddress() != null && cart.getShippingAddress() != null &&
                areStringsEqual(cart.getBillingAddress().getName(), cart.getShippingAddress().getName()) &&
                areStringsEqual(cart.getBillingAddress().getAddress(), cart.getShippingAddress().getAddress()) &&
                areStringsEqual(cart.getBillingAddress().getHouseNumber(), cart.getShippingAddress().getHouseNumber()) &&
                areStringsEqual(cart.getBillingAddress().getCap(), cart.getShippingAddress().getCap()) &&
                areStringsEqual(cart.getBillingAddress().getCity(), cart.getShippingAddress().getCity()) &&
                areStringsEqual(cart.getBillingAddress().getSurname(), cart.getShippingAddress().getSurname()) &&
                areStringsEqual(cart.getBillingAddress().getProvince(), cart.getShippingAddress().getProvince()) &&
                areStringsEqual(cart.getBillingAddress().getTelephone(), cart.getShippingAddress().getTelephone());
    }

    /**
     * Exact, case-sensitive comparison with no trimming; two nulls give false.
     */
    private static boolean areStringsEqual(String s1, String s2) {
        return s1 != null && s2 != null && s1.equals(s2);
    }

    /**
     * Billing is complete only when it exists and Utils.isNullOrEmpty rejects none of its eight
     * fields. The null check runs first, so billing is dereferenced only when present, while a
     * null cart throws.
     */
    public static boolean isBillingOk(Cart cart) {
        Billing billing = cart.getBillingAddress();
        return cart.getBillingAddress() != null && !Utils.isNullOrEmpty(billing.getName()) &&
                !Utils.isNullOrEmpty(billing.getSurname()) &&
                !Utils.isNullOrEmpty(billing.getAddress()) &&
                !Utils.isNullOrEmpty(billing.getCap()) &&
                !Utils.isNullOrEmpty(billing.getHouseNumber()) &&
                !Utils.isNullOrEmpty(billing.getProvince()) &&
                !Utils.isNullOrEmpty(billing.getTelephone()) &&
                !Utils.isNullOrEmpty(billing.getCity());
    }

    /**
     * Applies the same eight-field rule to the cart's shipping address.
     */
    public static boolean isCartShippingOk(Cart cart) {
        CartShipping shipping = cart.getShippingAddress();
        return shipping != null && !Utils.isNullOrEmpty(shipping.getName()) &&
                !Utils.isNullOrEmpty(shipping.getSurname()) &&
                !Utils.isNullOrEmpty(shipping.getTelephone()) &&
                !Utils.isNullOrEmpty(shipping.getAddress()) &&
                !Utils.isNullOrEmpty(shipping.getCap()) &&
                !Utils.isNullOrEmpty(shipping.getHouseNumber()) &&
                !Utils.isNullOrEmpty(shipping.getProvince()) &&
                !Utils.isNullOrEmpty(shipping.getCity());
    }

    /**
     * Applies the same rule to a standalone Shipping object; a null argument gives false instead
     * of throwing.
     */
    public static boolean isShippingOk(Shipping shipping) {
        return shipping != null && !Utils.isNullOrEmpty(shipping.getName()) &&
                !Utils.isNullOrEmpty(shipping.getSurname()) &&
                !Utils.isNullOrEmpty(shipping.getTelephone()) &&
                !Utils.isNullOrEmpty(shipping.getAddress()) &&
                !Utils.isNullOrEmpty(shipping.getCap()) &&
                !Utils.isNullOrEmpty(shipping.getHouseNumber()) &&
                !Utils.isNullOrEmpty(shipping.getProvince()) &&
                !Utils.isNullOrEmpty(shipping.getCity());
    }

    /**
     * Builds "address number, city (province) cap" by concatenation, so a null field appears as
     * the text "null".
     */
    public static String getAddressPreview(CartShipping shipping) {
        return shipping.getAddress() + " " + shipping.getHouseNumber() + ", " + shipping.getCity() + " (" + shipping.getProvince() + ") " + shipping.getCap();
    }

    public static String getAddressPreview(Billing billing) {
        return billing.getAddress() + " " + billing.getHouseNumber() + ", " + billing.getCity() + " (" + billing.getProvince() + ") " + billing.getCap();
    }

    public static boolean isSelectedPaymentValid(Cart cart) {

        // NULL means no selection and fails at once.
        if (cart.getPaymentType() == PaymentType.NULL) {
            return false;
        }

        // Each type needs its own data. CARDS needs payment data with both a session and a masked
        // PAN, SATISPAY needs its payment data, and PAYPAL needs nothing extra. The last clause
        // rejects every other type.
        return !(cart.getPaymentType() == PaymentType.CARDS &&
                (cart.getPaymentDataCC() == null || Utils.isNullOrEmpty(cart.getPaymentDataCC().getCreditCardSession()) || Utils.isNullOrEmpty(cart.getPaymentDataCC().getMaskedPan()))) &&
                !(cart.getPaymentType() == PaymentType.SATISPAY && Utils.isNullOrEmpty(cart.getPaymentDataSatispay())) &&
                (cart.getPaymentType() == PaymentType.SATISPAY || cart.getPaymentType() == PaymentType.CARDS || cart.getPaymentType() == PaymentType.PAYPAL);
    }

    /**
     * The cookie value is the raw JSON text after "User=", with no URL encoding; JSONException
     * comes from org.json's put.
     */
    public static String getUserInfoCookie(UserKey userKey) throws JSONException {
        JSONObject cookie = new JSONObject();
        cookie.put("SessionId", userKey.getSessionId());
        cookie.put("UserToken", userKey.getUserToken());

        return "User=" + cookie.toString();
    }

    /**
     * Same format for the cart cookie, carrying the session id and the Mac value.
     */
    public static String getCartInfoCookie(String sessionId, String mac) throws JSONException {
        JSONObject cookie = new JSONObject();
        cookie.put("SessionId", sessionId);
        cookie.put("Mac", mac);

        return "Cart=" + cookie.toString();
    }

    /**
     * A fixed app cookie with WebViewEnabled set to true and AppName set to android.
     */
    public static String getAppInfoCookie() throws JSONException {
        JSONObject cookie = new JSONObject();
        cookie.put("WebViewEnabled", true);
        cookie.put("AppName", "android");

        return "App=" + cookie.toString();
    }
}
