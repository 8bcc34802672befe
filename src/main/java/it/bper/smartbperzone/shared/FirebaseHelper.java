/*
 * Wraps Firebase Analytics and Crashlytics calls so screens can tag the signed-in user, log events
 * and exceptions, and attach key-value data to crash reports. Analytics needs a Context for each
 * call, while Crashlytics uses its single shared instance. Custom key names come from the KeyName
 * enum, so callers cannot pass free-form names.
 */
package it.bper.smartbperzone.shared;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.model.server.LoginData;
import it.bper.model.server.UserKey;

public class FirebaseHelper {

    private static FirebaseAnalytics getInstance(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * Use this method when user is logged in
     */
    public static void setUser(Context context, LoginData loginData) {
        // Analytics is tagged with the user id, while Crashlytics is tagged with the string form
        // of the user key, so the two tools may show different identifiers.
        getInstance(context).setUserId(loginData.getUserId());
        setUserCrashlytics(loginData.getUserKey(), loginData.getEmail());
    }

    public static void setUserCrashlytics(UserKey userKey, String emailAddress) {
        FirebaseCrashlytics.getInstance().setUserId(userKey.toString());
    }

    /**
     * Use this method when log out the user
     */
    public static void removeUser(Context context) {
        // Only the Analytics user id is cleared here.
        getInstance(context).setUserId(null);
    }

    public static void logException(Exception e) {
        FirebaseCrashlytics.getInstance().recordException(e);
    }

    public static void logEvent(Context context, String eventName, Bundle bundle) {
        getInstance(context).logEvent(eventName, bundle);
    }

    public static void logEvent(Context context, int eventNameRes, Bundle bundle) {
        // The resource id is resolved to its string, so event names can live in resources.
        getInstance(context).logEvent(context.getString(eventNameRes), bundle);
    }

    public static void setKey(KeyName key, String value) {
        // The enum's string value, not its constant name, becomes the key in the report: CART_INFO
        // is stored as CartInfo.
        FirebaseCrashlytics.getInstance().setCustomKey(key.value, value);
    }

    public static void setKey(KeyName key, int value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key.value, value);
    }

    public static void setKey(KeyName key, boolean value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key.value, value);
    }
    public static void setKey(KeyName key, double value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key.value, value);
    }
    public static void setKey(KeyName key, float value) {
        FirebaseCrashlytics.getInstance().setCustomKey(key.value, value);
    }

    public enum KeyName {
        CART_INFO("CartInfo"),
        PAYMENT_TYPE("PaymentType"),
        ERROR_INFO("ErrorInfo"),
        ERROR_CODE("ErrorCode"),
        IS_CART_SALABLE("IsCartSalable"),
        IS_PAYMENT_VALID("IsPaymentValid"),
        POCKET_VALUE("PocketValue"),
        IS_SHIPPING_VALID("IsShippingValid"),
        IS_BILLING_VALID("IsBillingValid"),
        SKU("Sku"),
        ITEM_ID("ItemId"),
        COUPON_CODE("CouponCode"),
        LOGIN_TYPE("LoginType"),
        PARENT_INFO("ParentInfo"),
        OFFSET("Offset"),
        IS_FILTERED("IsFiltered"),
        MESSAGE("Message"),
        EXTRA("Extra");

        final String value;

        KeyName(String key) {
            this.value = key;
        }
    }
}
