/*
 * Builds crash reports for server-side and internal failures across checkout, cart, coupon,
 * sign-in, ticketing, product list, trend, map and push flows. The reporting methods first write
 * context values through FirebaseHelper.setKey, such as cart info, error code, SKU, item id or
 * payment flags. They then build an error text, store it under ERROR_INFO, and pass a typed
 * exception carrying that text to FirebaseHelper.logException as the last step. The server-error
 * variants share one rule: a ServerError of CONNECTION type appends " | connection error" to the
 * text, while any other type leaves the text unchanged and records its error code as a separate
 * key.
 */
package it.bper.smartbperzone.utils;

import android.text.TextUtils;

import it.bper.model.ServerError;
import it.bper.model.server.cart_checkout.CartIdAndToken;
import it.bper.model.server.cart_checkout.PaymentType;
import it.bper.model.utils.LoginType;
import it.bper.smartbperzone.exceptions.AddCouponException;
import it.bper.smartbperzone.exceptions.CartException;
import it.bper.smartbperzone.exceptions.CheckoutGenericException;
import it.bper.smartbperzone.exceptions.CheckoutInitiateException;
import it.bper.smartbperzone.exceptions.CheckoutPurchaseException;
import it.bper.smartbperzone.exceptions.MapException;
import it.bper.smartbperzone.exceptions.ProductListException;
import it.bper.smartbperzone.exceptions.PushException;
import it.bper.smartbperzone.exceptions.SignException;
import it.bper.smartbperzone.exceptions.TicketingException;
import it.bper.smartbperzone.exceptions.TrendException;
import it.bper.smartbperzone.shared.FirebaseHelper;
import it.bper.smartbperzone.shared.FirebaseHelper.KeyName;

public class CrashlyticsUtils {
    // cart
    private static final String NO_SKU = "noSku";
    /**
     * Sentinel meaning "no item id"; the cart reporters skip the ITEM_ID key when itemId equals
     * it, and the three-argument cart overload passes a literal -1, which matches it.
     */
    private static final int NO_ID = -1;
    // api call
    public static final String GET = "GET";
    public static final String POST = "POST";
    public static final String PUT = "PUT";
    public static final String DELETE = "DELETE";
    // common error type
    private static final String SERVER_ERROR = "ServerError";
    /**
     * SERVER_ERROR and INTERNAL_ERROR are passed to every typed exception built here, so a report
     * shows whether the failure came from a server call or from app-side checks.
     */
    private static final String INTERNAL_ERROR = "InternalError";


    // CHECKOUT ERROR
    public static void reportCheckoutGenericInternalError(CartIdAndToken cartIdAndToken, String info) {
        // Delegates with a null cause, so the exception is built without a wrapped Throwable.
        reportCheckoutGenericInternalError(cartIdAndToken, info, null);
    }

    public static void reportCheckoutGenericInternalError(CartIdAndToken cartIdAndToken, String info, Throwable ex) {
        // A cart that is null or fails isValid is recorded as the fixed text "missing cart info",
        // so CART_INFO is written on every call and never keeps an older cart's value from this
        // method.
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(KeyName.CART_INFO, "missing cart info");
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, info);
        // With a cause, the original Throwable is wrapped so its stack trace goes with the report;
        // without one, only the message and INTERNAL_ERROR are given.
        if (ex != null) {
            FirebaseHelper.logException(new CheckoutGenericException(info, ex, INTERNAL_ERROR));
        } else {
            FirebaseHelper.logException(new CheckoutGenericException(info, INTERNAL_ERROR));
        }
    }

    public static void reportCheckoutGenericServerError(CartIdAndToken cartIdAndToken, String callName, ServerError serverError) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(KeyName.CART_INFO, "missing cart info");
        }
        // Example: callName "PlaceOrder" with a connection error gives "PlaceOrder | connection
        // error"; with any other error type the text stays "PlaceOrder" and ERROR_CODE is set;
        // with a null serverError it is just "PlaceOrder".
        StringBuilder errorInfo = new StringBuilder(callName);
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new CheckoutGenericException(errorInfo.toString(), SERVER_ERROR));
    }

    public static void reportCheckoutPurchaseInternalError(CartIdAndToken cartIdAndToken, PaymentType paymentType, String info) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(KeyName.CART_INFO, "missing cart info");
        }
        // paymentType must be non-null, since getName is called on it with no check; the same
        // holds in the other two checkout reporters that take it.
        FirebaseHelper.setKey(KeyName.PAYMENT_TYPE, paymentType.getName());
        FirebaseHelper.setKey(KeyName.ERROR_INFO, info);
        FirebaseHelper.logException(new CheckoutPurchaseException(info, INTERNAL_ERROR));
    }

    public static void reportCheckoutPurchaseServerError(CartIdAndToken cartIdAndToken, PaymentType paymentType, ServerError serverError, String info) {
        // Here the cart counts as present when both its token and id are non-null, without calling
        // isValid as the sibling checkout reporters do.
        if (cartIdAndToken != null && cartIdAndToken.getCartToken() != null && cartIdAndToken.getId() != null) {
            FirebaseHelper.setKey(KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(KeyName.CART_INFO, "missing cart info");
        }
        FirebaseHelper.setKey(KeyName.PAYMENT_TYPE, paymentType.getName());
        StringBuilder errorInfo = new StringBuilder();
        // The text is info followed by " finalizer", e.g. info "Purchase" with a connection error
        // yields "Purchase finalizer | connection error".
        errorInfo.append(info).append(" finalizer");
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new CheckoutPurchaseException(errorInfo.toString(), SERVER_ERROR));
    }

    public static void reportCheckoutInitiateError(CartIdAndToken cartIdAndToken, PaymentType paymentType, boolean isPaymentOptionValid, boolean isCartSaleable, float pocketValue, boolean isShippingMethodValid, boolean isBillingAddressValid, String info) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(KeyName.CART_INFO, "missing cart info");
        }
        FirebaseHelper.setKey(KeyName.PAYMENT_TYPE, paymentType.getName());
        // Each validation flag and the pocket value gets its own key, so the report shows which
        // precondition of checkout initiation failed.
        FirebaseHelper.setKey(KeyName.IS_PAYMENT_VALID, isPaymentOptionValid);
        FirebaseHelper.setKey(KeyName.IS_CART_SALABLE, isCartSaleable);
        FirebaseHelper.setKey(KeyName.POCKET_VALUE, pocketValue);
        FirebaseHelper.setKey(KeyName.IS_SHIPPING_VALID, isShippingMethodValid);
        FirebaseHelper.setKey(KeyName.IS_BILLING_VALID, isBillingAddressValid);
        // Uses a fixed message and passes info as the second argument, where the other reporters
        // pass SERVER_ERROR or INTERNAL_ERROR.
        FirebaseHelper.logException(new CheckoutInitiateException("Checkout initiation failed", info));
    }

    // CART ERROR
    public static void reportCartServerError(CartIdAndToken cartIdAndToken, String callName, ServerError serverError, String sku, int itemId) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(KeyName.CART_INFO, "missing cart info");
        }
        StringBuilder errorInfo = new StringBuilder(callName);
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        // sku must be non-null because equals is called on it; passing NO_SKU skips the SKU key,
        // and NO_ID does the same for ITEM_ID.
        if (!sku.equals(NO_SKU)) {
            FirebaseHelper.setKey(KeyName.SKU, sku);
        }
        if (itemId != NO_ID) {
            FirebaseHelper.setKey(KeyName.ITEM_ID, itemId);
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new CartException(errorInfo.toString(), SERVER_ERROR));
    }

    /**
     * Takes the call name from serverError instead of a parameter; with a null serverError the
     * error text is empty and no ERROR_CODE key is set.
     */
    public static void reportCartServerError(CartIdAndToken cartIdAndToken, ServerError serverError, String sku, int itemId) {
        if (cartIdAndToken != null && cartIdAndToken.isValid()) {
            FirebaseHelper.setKey(KeyName.CART_INFO, cartIdAndToken.toString());
        } else {
            FirebaseHelper.setKey(KeyName.CART_INFO, "missing cart info");
        }
        StringBuilder errorInfo = new StringBuilder();
        if (serverError != null) {
            errorInfo.append(serverError.getServerCallName());
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        if (!sku.equals(NO_SKU)) {
            FirebaseHelper.setKey(KeyName.SKU, sku);
        }
        if (itemId != NO_ID) {
            FirebaseHelper.setKey(KeyName.ITEM_ID, itemId);
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new CartException(errorInfo.toString(), SERVER_ERROR));
    }

    public static void reportCartServerError(CartIdAndToken cartIdAndToken, String callName, ServerError serverError) {
        // -1 equals NO_ID, so together with NO_SKU neither the SKU nor the ITEM_ID key is written.
        reportCartServerError(cartIdAndToken, callName, serverError, NO_SKU, -1);
    }

    /**
     * Same text rule and SKU/item-id handling as reportCartServerError, but writes no CART_INFO
     * key.
     */
    public static void reportAddToCartServerError(String callName, ServerError serverError, String sku, int itemId) {
        StringBuilder errorInfo = new StringBuilder(callName);
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        if (!sku.equals(NO_SKU)) {
            FirebaseHelper.setKey(KeyName.SKU, sku);
        }
        if (itemId != NO_ID) {
            FirebaseHelper.setKey(KeyName.ITEM_ID, itemId);
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new CartException(errorInfo.toString(), SERVER_ERROR));
    }

    public static void reportAddCouponServerError(String couponCode, ServerError serverError) {
        FirebaseHelper.setKey(KeyName.COUPON_CODE, couponCode);
        // The coupon code is both a key and part of the text, e.g. "AddCoupon SUMMER | connection
        // error".
        StringBuilder errorInfo = new StringBuilder("AddCoupon " + couponCode);
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new AddCouponException(errorInfo.toString(), SERVER_ERROR));
    }

    public static void reportSignServerError(LoginType loginType, ServerError serverError) {
        // The login type is optional; a null loginType leaves LOGIN_TYPE unset by this call.
        if (loginType != null) {
            FirebaseHelper.setKey(KeyName.LOGIN_TYPE, loginType.getName());
        }
        StringBuilder errorInfo = new StringBuilder();
        if (serverError != null) {
            // The text starts from the call name stored in serverError, so a null serverError
            // produces an empty ERROR_INFO.
            errorInfo.append(serverError.getServerCallName());
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new SignException(errorInfo.toString(), SERVER_ERROR));
    }

    public static void reportTicketingError(String callName) {
        // Ticketing failures carry only a prefixed call name and are always reported as
        // INTERNAL_ERROR, with no ServerError involved.
        StringBuilder errorInfo = new StringBuilder("Ticketing " + callName);
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new TicketingException(errorInfo.toString(), INTERNAL_ERROR));
    }

    public static void reportProductListServerError(String parentName, String parentInfo, int offset, boolean isEmpty, ServerError serverError) {
        StringBuilder errorInfo = new StringBuilder("GetProductList");
        // An empty result takes precedence: when isEmpty is true, serverError is ignored and the
        // text is "GetProductList empty product list".
        if (isEmpty) {
            errorInfo.append(" empty product list");
        } else if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        // PARENT_INFO is written only for a non-empty parentName, while OFFSET is written on every
        // call, so the page offset is always known.
        if (!Utils.isNullOrEmpty(parentName)) {
            FirebaseHelper.setKey(KeyName.PARENT_INFO, "Entity: " + parentName + ", EntityUrl: " + parentInfo);
        }
        FirebaseHelper.setKey(KeyName.OFFSET, offset);
        FirebaseHelper.logException(new ProductListException(errorInfo.toString(), SERVER_ERROR));
    }

    // TREND ERROR
    public static void reportTrendServerError(ServerError serverError) {
        // The text starts from a fixed call name, so trend and map reports differ only in that
        // name and the exception type.
        StringBuilder errorInfo = new StringBuilder("GetTrend");
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new TrendException(errorInfo.toString(), SERVER_ERROR));
    }

    // MAP ERROR
    public static void reportCityMapServerError(ServerError serverError) {
        StringBuilder errorInfo = new StringBuilder("GetLocalsByPosition");
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.logException(new MapException(errorInfo.toString(), SERVER_ERROR));
    }

    // PUSH ERROR
    public static void reportPushServerError(String badge, String extraString, String callName, boolean isFromWorker, ServerError serverError) {
        // Same text rule as the other server reporters; the badge goes under MESSAGE and
        // extraString under EXTRA, both set even when null or empty.
        StringBuilder errorInfo = new StringBuilder(callName);
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.setKey(KeyName.EXTRA, extraString);
        FirebaseHelper.setKey(KeyName.MESSAGE, badge);
        // The second constructor argument names the source: "PushWorker" when isFromWorker is
        // true, otherwise "FcmPushReceiver".
        FirebaseHelper.logException(new PushException(errorInfo.toString(), isFromWorker ? "PushWorker" : "FcmPushReceiver", SERVER_ERROR));
    }

    /**
     * Overload for pushes tied to an item: writes ITEM_ID with no NO_ID check and writes no EXTRA
     * key.
     */
    public static void reportPushServerError(String badge, int itemId, String callName, boolean isFromWorker, ServerError serverError) {
        StringBuilder errorInfo = new StringBuilder(callName);
        if (serverError != null) {
            if (serverError.getServerErrorType() == ServerError.ServerErrorType.CONNECTION) {
                errorInfo.append(" | connection error");
            } else {
                FirebaseHelper.setKey(KeyName.ERROR_CODE, serverError.getErrorCode());
            }
        }
        FirebaseHelper.setKey(KeyName.ITEM_ID, itemId);
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo.toString());
        FirebaseHelper.setKey(KeyName.MESSAGE, badge);
        FirebaseHelper.logException(new PushException(errorInfo.toString(), isFromWorker ? "PushWorker" : "FcmPushReceiver", SERVER_ERROR));
    }

    public static void reportPushInternalError(String errorInfo, String badge, boolean isFromWorker, String extraString, Throwable ex) {
        FirebaseHelper.setKey(KeyName.ERROR_INFO, errorInfo);
        // Unlike the server variants, empty or null extra and badge values are skipped instead of
        // being written as keys.
        if (!TextUtils.isEmpty(extraString)) {
            FirebaseHelper.setKey(KeyName.EXTRA, extraString);
        }
        if (!TextUtils.isEmpty(badge)) {
            FirebaseHelper.setKey(KeyName.MESSAGE, badge);
        }
        if (ex != null) {
            FirebaseHelper.logException(new PushException(errorInfo, isFromWorker ? "PushWorker" : "FcmPushReceiver", INTERNAL_ERROR, ex));
        } else {
            FirebaseHelper.logException(new PushException(errorInfo, isFromWorker ? "PushWorker" : "FcmPushReceiver", INTERNAL_ERROR));
        }
    }
}
