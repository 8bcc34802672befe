/*
 * Static helpers that turn app events into analytics calls. Most events go to Firebase through
 * FirebaseHelper, with names taken from string resources, literals or FirebaseAnalytics constants.
 * Search, add-to-cart, wishlist and content-view events are also sent to the Facebook App Events
 * logger, which is created once and shared by all calls. The Facebook side tags content with the
 * string constants below, while the Firebase side marks the same kinds of content with integer
 * codes.
 */
package it.bper.smartbperzone.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import it.bper.model.server.CityLocal;
import it.bper.model.server.LoginData;
import it.bper.model.server.Order;
import it.bper.model.server.ProductDetails;
import it.bper.model.server.cart_checkout.Cart;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.Apps;
import it.bper.smartbperzone.shared.FirebaseHelper;

public class AnalyticsUtils {

    /**
     * String content types sent as the Facebook content-type parameter. The Firebase side uses its
     * own integer codes instead.
     */
    public static final String CONTENT_TYPE_PROD = "prodotto";
    private static final String CONTENT_TYPE_CATE = "categoria";
    private static final String CONTENT_TYPE_DEAL = "deal";
    private static final String CONTENT_TYPE_SEARCH = "ricerca";

    /**
     * Built from the first context passed to getLogger and reused for every later call, whatever
     * context those calls supply.
     */
    private static AppEventsLogger logger = null;

    /**
     * The activity's application must be Apps, otherwise the cast throws ClassCastException.
     */
    public static Tracker getTracker(Activity activity) {
        Apps application = (Apps) activity.getApplication();
        return application.getDefaultTracker();
    }

    private static AppEventsLogger getLogger(Context context) {
        if (logger == null) {
            logger = AppEventsLogger.newLogger(context);
        }
        return logger;
    }

    public static void logInstantCashbackBookingComplete(Context context, boolean result) {
        Bundle bundle = new Bundle();
        // Firebase result code where true becomes 0 and false becomes 1. The payment result events
        // below use the same success-is-zero convention.
        int res = (result) ? 0 : 1;
        bundle.putInt(context.getString(R.string.analytics_result), res);
        FirebaseHelper.logEvent(context, R.string.analytics_cashback_booking_complete, bundle);
    }

    public static void logInstantCashbackBookingStarted(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_cashback_booking_started, null);
    }

    public static void logInstantCashbackPaymentComplete(Context context, boolean result) {
        Bundle bundle = new Bundle();
        int res = (result) ? 0 : 1;
        bundle.putInt(context.getString(R.string.analytics_result), res);
        // Unlike the booking events, this event name is a literal rather than a string resource.
        FirebaseHelper.logEvent(context, "cashback_payment_complete", bundle);
    }

    public static void logFilterClickEvent(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_filter_click, null);
    }

    public static void logSubHomeClickEvent(Context context, String name) {
        Bundle bundle = new Bundle();
        bundle.putString("department_name", name);
        FirebaseHelper.logEvent(context, "view_subhome", bundle);
    }

    public static void logInAppReviewEvent(Context context) {
        FirebaseHelper.logEvent(context, "rating_survey_open", null);
    }

    public static void logShareProductEvent(Context context, int productId) {
        Bundle bundle = new Bundle();
        // Share events all use the Firebase share event, with content type 0 for product, 1 for
        // deal and 2 for local, and the shared object's id as item id.
        bundle.putInt(FirebaseAnalytics.Param.CONTENT_TYPE, 0);
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, productId);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.SHARE, bundle);
    }
    
    public static void logShareDealEvent(Context context, int dealId) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.CONTENT_TYPE, 1);
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, dealId);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.SHARE, bundle);
    }
    
    public static void logShareLocalEvent(Context context, int localId) {
        Bundle bundle = new Bundle();
        bundle.putInt(FirebaseAnalytics.Param.CONTENT_TYPE, 2);
        bundle.putInt(FirebaseAnalytics.Param.ITEM_ID, localId);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.SHARE, bundle);
    }

    public static void logSearchEvent(Context context, String text, boolean result) {
        // FaceBook
        Bundle bundle = new Bundle();
        // Facebook gets the search outcome as 1 or 0, while the Firebase event below carries only
        // the search term.
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_SEARCH);
        bundle.putString(AppEventsConstants.EVENT_PARAM_SEARCH_STRING, text);
        bundle.putInt(AppEventsConstants.EVENT_PARAM_SUCCESS, (result ? 1 : 0));
        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_SEARCHED, bundle);

        Bundle bundleFirebase = new Bundle();
        bundleFirebase.putString(FirebaseAnalytics.Param.SEARCH_TERM, text);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.VIEW_SEARCH_RESULTS, bundleFirebase);
    }

    /**
     * The Facebook event carries product.getPrice() as its value to sum. Firebase records the item
     * with a fixed quantity of 1 and no price.
     */
    public static void logAddToCartEvent(Context context, ProductDetails product) {
        // FaceBook
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(product.getId()));
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PROD);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, context.getString(R.string.actual_currency));

        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART,
                product.getPrice(),
                bundle);

        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putInt(FirebaseAnalytics.Param.ITEM_ID, product.getId());
        firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, product.getName());
        firebaseBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.ADD_TO_CART, firebaseBundle);
    }

    /**
     * Same flow as the product overload, but tagged as a deal. The caller supplies the price, and
     * the deal title becomes the item name.
     */
    public static void logAddToCartEvent(Context context, CityLocal.Detail deal, double price) {
        // FaceBook
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(deal.getId()));
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_DEAL);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, context.getString(R.string.actual_currency));

        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART, price, bundle);

        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putInt(FirebaseAnalytics.Param.ITEM_ID, deal.getId());
        firebaseBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, deal.getTitle());
        firebaseBundle.putLong(FirebaseAnalytics.Param.QUANTITY, 1);

        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.ADD_TO_CART, firebaseBundle);
    }

    /**
     * Only the id is known here, so the Facebook event has no value and the Firebase bundle holds
     * just the item id.
     */
    public static void logAddToWishlistEvent(Context context, int productId) {
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(productId));
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PROD);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, context.getString(R.string.actual_currency));

        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_WISHLIST, bundle);

        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putInt(FirebaseAnalytics.Param.ITEM_ID, productId);

        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.ADD_TO_WISHLIST, firebaseBundle);
    }

    public static void logRefundEvent(Context context, int orderId, float refund, int quantity){
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putFloat(FirebaseAnalytics.Param.VALUE, refund);
        firebaseBundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
        // The order id is appended to a fixed prefix with no separator, so order 42 becomes
        // "VEN-142".
        firebaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, "VEN-1"+orderId);
        firebaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.actual_currency));
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.REFUND, firebaseBundle);
    }

    public static void logBeginCheckoutEvent(Context context, double totalCartCost){
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.actual_currency));
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalCartCost);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.BEGIN_CHECKOUT, bundle);
    }

    /**
     * Logs a full purchase record from the order details. The overload below logs the same event
     * name with only currency and transaction id, for when just the order id is at hand.
     */
    public static void logPurchaseEvent(Context context, Order.Detail orderDetails) {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.actual_currency));
        firebaseBundle.putDouble(FirebaseAnalytics.Param.VALUE, orderDetails.getOrderTotalCost());
        firebaseBundle.putDouble(FirebaseAnalytics.Param.SHIPPING, orderDetails.getShippingCost());
        firebaseBundle.putFloat(FirebaseAnalytics.Param.COUPON, orderDetails.getCouponDiscount());
        firebaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderDetails.getOrderNumber());

        FirebaseHelper.logEvent(context, "purchase", firebaseBundle);
    }

    public static void logPurchaseEvent(Context context, String orderId) {
        Bundle firebaseBundle = new Bundle();
        firebaseBundle.putString(FirebaseAnalytics.Param.CURRENCY, context.getString(R.string.actual_currency));
        firebaseBundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId);

        FirebaseHelper.logEvent(context, "purchase", firebaseBundle);
    }

    public static void logPayPalSuccessEvent(Context context, Cart cart) {
        Bundle bundle = new Bundle();
        // Payment result codes are 0 for success, 1 for failure and 2 for cancel. Each is sent
        // with the cart token, which also appears in the started event, so a start can be matched
        // to its outcome.
        bundle.putInt(context.getString(R.string.analytics_result), 0);
        bundle.putString(context.getString(R.string.analytics_paypal_cart_token), cart.getCartToken());
        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_paypal_post_result), bundle);
    }

    public static void logPayPalFailureEvent(Context context, Cart cart) {
        Bundle bundle = new Bundle();
        bundle.putInt(context.getString(R.string.analytics_result), 1);
        bundle.putString(context.getString(R.string.analytics_paypal_cart_token), cart.getCartToken());
        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_paypal_post_result), bundle);
    }

    public static void logPayPalCancelEvent(Context context, Cart cart) {
        Bundle bundle = new Bundle();
        bundle.putInt(context.getString(R.string.analytics_result), 2);
        bundle.putString(context.getString(R.string.analytics_paypal_cart_token), cart.getCartToken());
        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_paypal_post_result), bundle);
    }

    public static void logPayPalStartedEvent(Context context, Cart cart){
        Bundle bundle = new Bundle();
        bundle.putString(context.getString(R.string.analytics_paypal_cart_token), cart.getCartToken());
        FirebaseHelper.logEvent(context, context.getString(R.string.analytics_paypal_post_started), bundle);
    }

    public static void logLoginOrSignUpEvent(Context context, LoginData loginData) {
        // The Firebase user is set before any event, for every login type, including registration.
        FirebaseHelper.setUser(context, loginData);
        Bundle bundle = new Bundle();
        // Method codes are 0 for credential login, 1 for Facebook and 2 for Google. Any other type
        // leaves the bundle empty and still logs a login event.
        switch (loginData.getLoginType()) {
            case FACEBOOK:
                bundle.putInt(FirebaseAnalytics.Param.METHOD, 1);
                break;
            case LOGIN:
                bundle.putInt(FirebaseAnalytics.Param.METHOD, 0);
                break;
            case GOOGLE:
                bundle.putInt(FirebaseAnalytics.Param.METHOD, 2);
                break;
            // Registration logs a sign-up and returns early, so no login event follows it.
            case REGISTER:
                FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.SIGN_UP, null);
                return;
        }

        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.LOGIN, bundle);
    }

    public static void logLogoutEvent(Context context) {
        FirebaseHelper.removeUser(context);
        FirebaseHelper.logEvent(context, R.string.analytics_logout, null);
    }

    public static void logCardBannerClick(Context context) {
        FirebaseHelper.logEvent(context, "bper_card_banner_click", null);
    }

    // -----------------------------------------
    // PRODOTTO
    // -----------------------------------------

    public static void logProductViewEvent(Context context, ProductDetails productDetails) {
        // FaceBook
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, CONTENT_TYPE_PROD);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, String.valueOf(productDetails.getId()));
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, context.getString(R.string.actual_currency));

        AppEventsLogger logger = getLogger(context);
        // Product views pass the price as the Facebook value to sum. The Firebase item adds the
        // name and brand.
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, productDetails.getPrice(), bundle);

        Bundle bundleFirebase = new Bundle();
        bundleFirebase.putInt(FirebaseAnalytics.Param.ITEM_ID, productDetails.getId());
        bundleFirebase.putString(FirebaseAnalytics.Param.ITEM_NAME, productDetails.getName());
        bundleFirebase.putString(FirebaseAnalytics.Param.ITEM_BRAND, productDetails.getBrandName());

        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.VIEW_ITEM, bundleFirebase);
    }

    /**
     * Shared by deal and category views. Facebook gets the raw id and content type. Firebase gets
     * a combined key, so location "list" and id "7" give "list_7", plus type 0 for deals and 1 for
     * anything else, including categories.
     */
    private static void logViewedContentEvent(Context context, String contentType, String id, String locationName) {
        // FaceBook
        Bundle bundle = new Bundle();
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, contentType);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
        bundle.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, context.getString(R.string.actual_currency));

        AppEventsLogger logger = getLogger(context);
        logger.logEvent(AppEventsConstants.EVENT_NAME_VIEWED_CONTENT, bundle);

        Bundle firebaseBundle = new Bundle();
        String nameIdFb = String.format("%s_%s", locationName, id);
        firebaseBundle.putString(context.getString(R.string.analytics_name_id), nameIdFb);
        int type = (contentType.equals(CONTENT_TYPE_DEAL)) ? 0 : 1;
        firebaseBundle.putInt(FirebaseAnalytics.Param.CONTENT_TYPE, type);
        FirebaseHelper.logEvent(context, FirebaseAnalytics.Event.VIEW_ITEM_LIST, firebaseBundle);
    }

    public static void logDealViewEvent(Context context, String dealId, String locationName) {
        logViewedContentEvent(context, CONTENT_TYPE_DEAL, dealId, locationName);
    }

    public static void logCategoryViewEvent(Context context, String categoryId, String locationName) {
        logViewedContentEvent(context, CONTENT_TYPE_CATE, categoryId, locationName);
    }

    public static void logRootedDevice(Context context) {
        FirebaseHelper.logEvent(context, R.string.analytics_rooted_device, null);
    }
}
