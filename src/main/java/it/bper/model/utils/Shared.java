/*
 * Stores app state in Android SharedPreferences through static getters and setters: login session
 * and token, user email and name, the wishlist id set, cart and unread-ticket counts, timestamps
 * of the last refresh of several data sets, one-time flags and the push token. Three private
 * preference files are used: most keys live in "bper_sp", the welcome flag in "Bper" and the push
 * token in "gcm". Every setter opens a fresh editor and calls apply, so each value is visible to
 * later reads in the process at once while the disk write happens in the background. Login, logout
 * and wishlist helpers combine several of these keys in fixed steps.
 */
package it.bper.model.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import it.bper.model.server.UserKey;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Help class for shared preferences. Wraps {@link SharedPreferences}.
 */
public class Shared {

    /**
     * -1 marks a timestamp that was never set or was reset; readers of the last-update keys get -1
     * when nothing is stored.
     */
    private static final long DEFAULT_LONG = -1;
    private static final String DEFAULT_STRING = null;

    /**
     * These key strings are what is persisted on the device, so renaming one orphans any value
     * saved under the old key; several differ from their constant names, for example WISHLIST is
     * stored under "dreambox" and WELCOME_DONE under "bonus".
     */
    private static final String SHARED_FILE = "bper_sp";
    private static final String LAST_CITY_SELECTION = "last_city_selection";
    private static final String LAST_CLEAN = "last_main_update";
    private static final String LAST_TREND_UPDATE = "last_trend_update";
    private static final String LAST_WISHLIST_UPDATE = "last_dreambox_update";
    private static final String LAST_CART_ITEMS_UPDATE = "last_cart_item_update";
    private static final String LAST_ALERT_UPDATE = "last_alert_update";
    private static final String LAST_APP_INFO_CHECK = "app_info_check";
    private static final String LAST_CATEGORY_MENU_UPDATE = "last_category_menu_update";
    private static final String LAST_UNREAD_TICKETS_UPDATE = "last_unread_tickets_update";
    private static final String WISHLIST = "dreambox";
    private static final String REG_ID = "registration_id";
    private static final String IS_ALERT_SHOWN = "is_alert_shown";
    private static final String ROOTED_CHECKED = "rooted_checked";
    private static final String SHOW_POCKET_TUTORIAL = "show_pocket_tutorial";
    private static final String SHOW_RELEASE_NEWS = "show_release_news";
    private static final String CART_ITEMS_COUNT = "cart_items_count";
    private static final String UNREAD_TICKETS_COUNT = "unread_tickets_count";
    private static final String SESSION_ID = "session_id";
    private static final String USER_TOKEN = "user_token";
    private static final String EMAIL = "email";
    private static final String USERNAME = "username";
    private static final String WELCOME_DONE = "bonus";
    private static final String LAST_ALERT_SEEN = "last_alert_seen";
    private static final String LAST_HOTEL_PROVINCE_SELECTION = "last_hotel_province_selection";
    private static final String PROMOTION_TEXT = "promotion_text";
    private static final String SHARED_GCM_FILE = "gcm";
    private static final String LAST_IN_APP_REVIEW = "last_in_app_review";
    private static final String DEVICE_ID = "device_id";
    /**
     * A separate file from SHARED_FILE, so the welcome flag survives resetPref.
     */
    private static final String WELCOME_SHARED_FILE = "Bper";

    private Shared() {
    }

    /**
     * Android returns the same instance for a given file name within a process, so calling this on
     * every access does not reload the file.
     */
    private static SharedPreferences getPref(@NotNull Context context) {
        return context.getSharedPreferences(SHARED_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences getGcmPref(@NotNull Context context) {
        return context.getSharedPreferences(SHARED_GCM_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(@NotNull Context context) {
        return getPref(context).edit();
    }

    private static SharedPreferences getWelcomePref(@NotNull Context context) {
        return context.getSharedPreferences(WELCOME_SHARED_FILE, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getWelcomeEditor(@NotNull Context context) {
        return getWelcomePref(context).edit();
    }

    private static SharedPreferences.Editor getGcmEditor(@NotNull Context context) {
        return getGcmPref(context).edit();
    }

    /**
     * Clears only the main file; the welcome flag and the push token, held in their own files, are
     * kept.
     */
    public static void resetPref(@NotNull Context context) {
        getEditor(context).clear().apply();
    }

    /**
     * A null date is stored as an empty string, which getLastAlertSeen reads back as null.
     */
    public static void setLastAlertSeen(@NotNull Context context, @Nullable Date date) {
        String dateString = "";
        if (date != null)
            dateString=new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).format(date);
        getEditor(context).putString(LAST_ALERT_SEEN,dateString).apply();
    }

    public static Date getLastAlertSeen(@NotNull Context context) {
        String date = getPref(context).getString(LAST_ALERT_SEEN, "");
        // Empty or unparsable text yields null, so callers must treat null as never seen; a parse
        // failure is only printed.
        if(!TextUtils.isEmpty(date))
            try {
                return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ITALY).parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        return null;
    }

    /**
     * A one-way flag: nothing in this class sets it back to false except resetPref, which clears
     * the whole main file.
     */
    public static void setRootedChecked(@NotNull Context context) {
        getEditor(context).putBoolean(ROOTED_CHECKED, true).apply();
    }

    public static boolean hasCheckedRooted(@NotNull Context context) {
        return getPref(context).getBoolean(ROOTED_CHECKED, false);
    }

    public static void setIsAlertShown(@NotNull Context context, boolean isShown) {
        getEditor(context).putBoolean(IS_ALERT_SHOWN, isShown).apply();
    }

    public static boolean isAlertShown(@NotNull Context context) {
        return getPref(context).getBoolean(IS_ALERT_SHOWN, false);
    }

    public static void setLoginData(@NotNull Context context, @NotNull UserKey userKey, @NotNull String email, @NotNull String name) {
        // Each key is written through its own editor and apply call, so the writes are separate
        // commits rather than one batch.
        getEditor(context).putString(SESSION_ID, userKey.getSessionId()).apply();
        getEditor(context).putString(USER_TOKEN, userKey.getUserToken()).apply();
        getEditor(context).putString(EMAIL, email).apply();
        getEditor(context).putString(USERNAME, name).apply();
        //clean wishlist
        getEditor(context).putLong(LAST_WISHLIST_UPDATE, DEFAULT_LONG).apply();
        getEditor(context).putLong(LAST_CART_ITEMS_UPDATE, DEFAULT_LONG).apply();
    }

    /**
     * Same as the overload above but without email and name, so any previously stored email and
     * username are left in place.
     */
    public static void setLoginData(@NotNull Context context, @NotNull UserKey userKey) {
        getEditor(context).putString(SESSION_ID, userKey.getSessionId()).apply();
        getEditor(context).putString(USER_TOKEN, userKey.getUserToken()).apply();
        //clean wishlist
        getEditor(context).putLong(LAST_WISHLIST_UPDATE, DEFAULT_LONG).apply();
        getEditor(context).putLong(LAST_CART_ITEMS_UPDATE, DEFAULT_LONG).apply();
    }

    public static void modifyUserName(@NotNull Context context, @NotNull String name) {
        getEditor(context).putString(USERNAME, name).apply();
    }

    public static void deleteLoginData(@NotNull Context context) {
        // Putting null removes the key, so isUserLogged turns false and getUserEmail and
        // getUserName return null afterwards.
        getEditor(context).putString(SESSION_ID, null).apply();
        getEditor(context).putString(USER_TOKEN, null).apply();
        getEditor(context).putString(EMAIL, null).apply();
        getEditor(context).putString(USERNAME, null).apply();
        //clean wishlist
        getEditor(context).putStringSet(WISHLIST, new HashSet<>()).apply();
        getEditor(context).putLong(LAST_WISHLIST_UPDATE, DEFAULT_LONG).apply();
        setCartItemsCount(context, 0);
    }

    public static boolean isUserLogged(@NotNull Context context) {
        String sessionId = getPref(context).getString(SESSION_ID, null);
        String userToken = getPref(context).getString(USER_TOKEN, null);

        // Both the session id and the user token must be present and non-empty; one missing value
        // counts as logged out.
        return sessionId != null && !sessionId.isEmpty() && userToken != null && !userToken.isEmpty();
    }

    public static UserKey getUserData(@NotNull Context context) {
        // Passes the token first and the session id second; either may be null when no user is
        // logged in.
        return new UserKey((getPref(context).getString(USER_TOKEN, null)),getPref(context).getString(SESSION_ID, null));
    }

    public static String getUserEmail(@NotNull Context context) {
        return getPref(context).getString(EMAIL, null);
    }

    public static String getUserName(@NotNull Context context) {
        return getPref(context).getString(USERNAME, null);
    }

    /**
     * Both selection getters return an empty string, not null, when nothing was stored.
     */
    public static String getLastCitySelection(@NotNull Context context) {
        return getPref(context).getString(LAST_CITY_SELECTION, "");
    }

    public static void setLastCitySelection(@NotNull Context context, String city) {
        getEditor(context).putString(LAST_CITY_SELECTION, city).apply();
    }

    public static String getLastHotelProvinceCitySelection(@NotNull Context context) {
        return getPref(context).getString(LAST_HOTEL_PROVINCE_SELECTION, "");
    }

    public static void setLastHotelProvinceCitySelection(@NotNull Context context, String city) {
        getEditor(context).putString(LAST_HOTEL_PROVINCE_SELECTION, city).apply();
    }


    /**
     * Like the other last-update getters, returns DEFAULT_LONG when never set; the stored value is
     * in whatever time unit the caller passes.
     */
    public static long getLastClean(@NotNull Context context) {
        return getPref(context).getLong(LAST_CLEAN, DEFAULT_LONG);
    }

    public static void setLastClean(@NotNull Context context, long time) {
        getEditor(context).putLong(LAST_CLEAN, time).apply();
    }

    public static long getLastTrendUpdate(@NotNull Context context) {
        return getPref(context).getLong(LAST_TREND_UPDATE, DEFAULT_LONG);
    }

    public static void setLastTrendUpdate(@NotNull Context context, long time) {
        getEditor(context).putLong(LAST_TREND_UPDATE, time).apply();
    }

    public static long getLastWishlistUpdate(@NotNull Context context) {
        return getPref(context).getLong(LAST_WISHLIST_UPDATE, DEFAULT_LONG);
    }

    public static void setLastWishlistUpdate(@NotNull Context context, long time) {
        getEditor(context).putLong(LAST_WISHLIST_UPDATE, time).apply();
    }

    public static long getLastAlertUpdate(@NotNull Context context) {
        return getPref(context).getLong(LAST_ALERT_UPDATE, DEFAULT_LONG);
    }

    public static void setLastAlertUpdate(@NotNull Context context, long time) {
        getEditor(context).putLong(LAST_ALERT_UPDATE, time).apply();
    }

    public static long getLastCategoryMenuUpdate(@NotNull Context context) {
        return getPref(context).getLong(LAST_CATEGORY_MENU_UPDATE, DEFAULT_LONG);
    }

    public static void setLastCategoryMenuUpdate(@NotNull Context context, long time) {
        getEditor(context).putLong(LAST_CATEGORY_MENU_UPDATE, time).apply();
    }

    public static void setWishlistIds(@NotNull Context context, @NonNull List<String> wishlistIds) {
        // Stored as a string set, so duplicate ids collapse and order is not kept; the caller's
        // list is copied into a new set.
        getEditor(context).putStringSet(WISHLIST, new HashSet<>(wishlistIds)).apply();
    }

    public static void addWishlistId(@NotNull Context context, @NonNull String id) {
        // Read, change and write back: adding an id already present leaves the stored set
        // unchanged.
        List<String> wishlistIds = getWishlistIds(context);
        wishlistIds.add(id);
        setWishlistIds(context, new ArrayList<>(wishlistIds));
    }

    @NotNull
    public static List<String> getWishlistIds(@NotNull Context context) {
        Set<String> wishlist = getPref(context).getStringSet(WISHLIST, null);
        // Returns a new list copied from the stored set, since a set returned by getStringSet must
        // not be modified; an absent key gives an empty list, never null.
        return wishlist == null ? new ArrayList<>() : new ArrayList<>(wishlist);
    }

    @Nullable
    public static String getDeviceId(@NotNull Context context) {
        // Returns null until setDeviceId has stored an id.
        return getPref(context).getString(DEVICE_ID, DEFAULT_STRING);
    }

    public static void setDeviceId(@NotNull Context context, @NonNull String uuid) {
        getEditor(context).putString(DEVICE_ID, uuid).apply();
    }

    public static void removeWishlistId(@NotNull Context context, @NonNull String id) {
        List<String> wishlistIds = getWishlistIds(context);
        // Removing an id that is not present writes back the same set.
        wishlistIds.remove(id);
        setWishlistIds(context, new ArrayList<>(wishlistIds));
    }

    public static Boolean isPocketTutorialToShow(@NotNull Context context) {
        // Defaults to true, so the tutorial counts as pending until set to false;
        // isReleaseNewsToShow works the same way.
        return getPref(context).getBoolean(SHOW_POCKET_TUTORIAL, true);
    }

    public static void setPocketTutorialToShow(@NotNull Context context, Boolean show) {
        getEditor(context).putBoolean(SHOW_POCKET_TUTORIAL, show).apply();
    }

    public static void setCartItemsCount(@NotNull Context context, int count) {
        getEditor(context).putInt(CART_ITEMS_COUNT, count).apply();
    }

    public static void setUnreadTicketsCount(@NotNull Context context, int count) {
        getEditor(context).putInt(UNREAD_TICKETS_COUNT, count).apply();
    }

    public static int getCartItemsCount(@NotNull Context context) {
        // Returns 0 when no count was stored, matching the value logout writes.
        return getPref(context).getInt(CART_ITEMS_COUNT, 0);
    }

    public static void setLastCartItemsUpdate(@NotNull Context context, long time) {
        getEditor(context).putLong(LAST_CART_ITEMS_UPDATE, time).apply();
    }

    public static long getLastCartItemsUpdate(@NotNull Context context) {
        return getPref(context).getLong(LAST_CART_ITEMS_UPDATE, DEFAULT_LONG);
    }

    public static int getUnreadTicketsCount(@NotNull Context context) {
        return getPref(context).getInt(UNREAD_TICKETS_COUNT, 0);
    }

    public static void setLastUnreadTicketsUpdate(@NotNull Context context, long time) {
        getEditor(context).putLong(LAST_UNREAD_TICKETS_UPDATE, time).apply();
    }

    public static long getLastUnreadTicketsUpdate(@NotNull Context context) {
        return getPref(context).getLong(LAST_UNREAD_TICKETS_UPDATE, DEFAULT_LONG);
    }

    public static void setWelcomeShowed(@NotNull Context context) {
        getWelcomeEditor(context).putBoolean(WELCOME_DONE, true).apply();
    }
    /**
     * Read from the separate welcome file, so resetPref does not clear it.
     */
    public static boolean isWelcomeShowed(@NotNull Context context) {
        return getWelcomePref(context).getBoolean(WELCOME_DONE, false);
    }

    public static void storePushToken(@NotNull Context context, @NonNull String Token) {
        getGcmEditor(context).putString(REG_ID, Token).apply();
    }

    public static String getPushToken(@NotNull Context context) {
        // Returns an empty string, not null, when no token is stored, unlike getDeviceId.
        return getGcmPref(context).getString(REG_ID, "");
    }

    public static Boolean isReleaseNewsToShow(@NotNull Context context) {
        return getPref(context).getBoolean(SHOW_RELEASE_NEWS, true);
    }

    public static void setReleaseNewsToShow(@NotNull Context context, Boolean show) {
        getEditor(context).putBoolean(SHOW_RELEASE_NEWS, show).apply();
    }

    public static void setLastAppInfoCheck(@NotNull Context context, long appLastUpdate) {
        getEditor(context).putLong(Shared.LAST_APP_INFO_CHECK, appLastUpdate).apply();
    }

    public static Long getLastAppInfoCheck(@NotNull Context context) {
        // Defaults to 0, not DEFAULT_LONG, and the value is boxed into a Long for the caller.
        return getPref(context).getLong(Shared.LAST_APP_INFO_CHECK, 0);
    }

    @NotNull
    public static String getPromotionText(@NotNull Context context) {
        // Never null: missing text comes back as an empty string.
        return getPref(context).getString(PROMOTION_TEXT, "");
    }

    public static void setPromotionText(@NotNull Context context, @NotNull String promotionText) {
        getEditor(context).putString(PROMOTION_TEXT, promotionText).apply();
    }

    public static long getLastInAppReview(@NotNull Context context) {
        return getPref(context).getLong(Shared.LAST_IN_APP_REVIEW, DEFAULT_LONG);
    }

    public static void setLastInAppReview(@NotNull Context context, long reviewTime) {
        getEditor(context).putLong(Shared.LAST_IN_APP_REVIEW, reviewTime).apply();
    }
}
