/*
 * Static helpers for an Android app: throttling checks that compare the current time with last-run
 * timestamps kept by the Shared store, a connectivity test, euro price formatting, a
 * session-expired dialog, email and tax-code validation, string emptiness tests, cache deletion
 * and plain-text sharing. Each timed task pairs an isTimeTo check with a setTime call that records
 * the current time, and some also have a reset that writes 0. Calling setTime after a run keeps
 * the matching check false until its interval has passed. No schedule state is held in memory; it
 * all lives in the Shared store.
 */
package it.bper.smartbperzone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

import it.bper.smartbperzone.activities.base.BaseActivity;
import it.bper.smartbperzone.R;

import java.io.File;
import java.util.Calendar;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Intervals are in milliseconds: 24h is 86,400,000, 15min is 900,000, 10min is 600,000 and
     * 5min is 300,000.
     */
    private static final long CATEGORY_MENU_UPDATE_AFTER_TIME = 24 * 60 * 60 * 1000;   //EVERY 24h CHECK FOR CATALOG CHANGES
    private static final long ALERT_UPDATE_AFTER_TIME = 15 * 60 * 1000;             //EVERY 15min
    private static final long DREAMBOX_UPDATE_AFTER_TIME = 15 * 60 * 1000;          //EVERY 15min
    private static final long TREND_UPDATE_AFTER_TIME = 15 * 60 * 1000;             //EVERY 15min
    private static final long CART_ITEM_UPDATE_TIME = 10 * 60 * 1000;               //EVERY 10min

    private static final long UNREAD_TICKETS_UPDATE_TIME = 5 * 60 * 1000;               //EVERY 5min
    private static final long APP_INFO_CHECK_TIME = 15 * 60 * 1000;               //EVERY 15min

    private static final String CURRENCY_COUNTRY_SYMBOL = "EUR";     //USED FOR CURRENCY SYMBOL

    /**
     * Day of year (1 to 366) of an epoch-millisecond time, in the default time zone.
     */
    private static int getDayOfYear(long time){
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return cal.get(Calendar.DAY_OF_YEAR);
    }

    private static int getCurrentDayOfYear(){
        return getDayOfYear(System.currentTimeMillis());
    }

    private static long getCurrentTime(){
        Calendar cal = Calendar.getInstance();
        return cal.getTimeInMillis();
    }

    /**
     * True when the last clean and now have different day-of-year values, so after setTimeClean it
     * stays false until the day of year changes at local midnight.
     */
    public static boolean isTimeToClean(Context context){
        return getDayOfYear(it.bper.model.utils.Shared.getLastClean(context)) != getCurrentDayOfYear();
    }

    public static boolean isTimeToCategoryMenuUpdate(Context context){
        // Strict comparison with the interval added to the stored time: if the last update was at
        // T, this turns true only after T + 86,400,000.
        return getCurrentTime() > it.bper.model.utils.Shared.getLastCategoryMenuUpdate(context) + CATEGORY_MENU_UPDATE_AFTER_TIME;
    }

    public static boolean isTimeToTrendUpdate(Context context){
        return getCurrentTime() > it.bper.model.utils.Shared.getLastTrendUpdate(context) + TREND_UPDATE_AFTER_TIME;
    }

    public static boolean isTimeToWishlistUpdate(Context context){
        return getCurrentTime() > it.bper.model.utils.Shared.getLastWishlistUpdate(context) + DREAMBOX_UPDATE_AFTER_TIME;
    }

    public static boolean isTimeToAlertUpdate(Context context){
        return getCurrentTime() > it.bper.model.utils.Shared.getLastAlertUpdate(context) + ALERT_UPDATE_AFTER_TIME;
    }

    public static void setTimeCategoryMenuUpdate(Context context){
        it.bper.model.utils.Shared.setLastCategoryMenuUpdate(context, getCurrentTime());
    }

    public static void setTimeClean(Context context){
        it.bper.model.utils.Shared.setLastClean(context, getCurrentTime());
    }

    public static void setTimeTrendUpdate(Context context){
        it.bper.model.utils.Shared.setLastTrendUpdate(context, getCurrentTime());
    }

    public static void setTimeAlertsUpdate(Context context){
        it.bper.model.utils.Shared.setLastAlertUpdate(context, getCurrentTime());
    }

    /**
     * Writing 0 makes isTimeToAlertUpdate true on its next call, since the current time far
     * exceeds 0 + 900,000.
     */
    public static void resetTimeAlertUpdate(Context context){
        it.bper.model.utils.Shared.setLastAlertUpdate(context, 0);
    }

    public static void setTimeWishlistUpdate(Context context){
        it.bper.model.utils.Shared.setLastWishlistUpdate(context, getCurrentTime());
    }

    public static void setTimeCartItemsUpdate(Context context){
        it.bper.model.utils.Shared.setLastCartItemsUpdate(context, getCurrentTime());
    }

    public static void resetCartItemUpdate(Context context){
        it.bper.model.utils.Shared.setLastCartItemsUpdate(context, 0);
    }

    /**
     * Uses subtraction and >=, so exactly 600,000 ms after the last update already counts as due,
     * unlike the strict checks above.
     */
    public static boolean isTimeToCartItemsUpdate(Context context) {
        return getCurrentTime() - it.bper.model.utils.Shared.getLastCartItemsUpdate(context) >= CART_ITEM_UPDATE_TIME;
    }

    public static void setTimeUnreadTicketsUpdate(Context context) {
        it.bper.model.utils.Shared.setLastUnreadTicketsUpdate(context, getCurrentTime());
    }

    public static void resetUnreadTicketsUpdate(Context context) {
        it.bper.model.utils.Shared.setLastUnreadTicketsUpdate(context, 0);
    }

    public static boolean isTimeToUnreadTicketsUpdate(Context context) {
        return getCurrentTime() - it.bper.model.utils.Shared.getLastUnreadTicketsUpdate(context) >= UNREAD_TICKETS_UPDATE_TIME;
    }

    public static void setTimeAppInfoCheck(Context context) {
        it.bper.model.utils.Shared.setLastAppInfoCheck(context, getCurrentTime());
    }

    public static boolean isTimeToAppInfoCheck(Context context) {
        return getCurrentTime() - it.bper.model.utils.Shared.getLastAppInfoCheck(context) >= APP_INFO_CHECK_TIME;
    }

    public static void resetTimeToAppInfoCheck(Context context) {
        it.bper.model.utils.Shared.setLastAppInfoCheck(context, 0);
    }


    // check whether device is connected to the network or not
    public static boolean isDeviceConnected(Context context) {

        // Any active network info counts as connected, because its connection state is never
        // inspected; a missing ConnectivityManager gives false.
        boolean connected = false;

        // connectivity
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // get active network info
        NetworkInfo networkInfo = null;

        if (connectivityManager != null)
            networkInfo = connectivityManager.getActiveNetworkInfo();

        if (networkInfo != null)
            connected = true;

        return connected;
    }

    //NO SYMBOL ALLOWED, USE DEFAULT (EURO)
    public static String getInverseFormattedPrice(Float price, String currencySymbol) {

        if (currencySymbol == null)
            currencySymbol = getCurrencySymbol();

        // %.2f with the default locale rounds to two decimals and picks the decimal separator,
        // e.g. 3.456f gives "3,46" under an Italian locale or "3.46" under US English.
        return String.format(Locale.getDefault(), "%.2f", price) + " " + currencySymbol;
    }

    public static String getInverseFormattedDiscountPrice(Float price, String currencySymbol) {

        if (currencySymbol == null)
            currencySymbol = getCurrencySymbol();

        // Positive amounts get a "- " prefix, e.g. 2.5f gives "- 2.50" plus the symbol; zero and
        // negatives fall through to the plain format, so -2.5f keeps its own minus without the
        // space. The price must be non-null, because the comparison unboxes it.
        if (price > 0.0f)
            return "- " + String.format(Locale.getDefault(), "%.2f", price) + " " + currencySymbol;

        return getInverseFormattedPrice(price, currencySymbol);
    }

    //NO SYMBOL ALLOWED, USE DEFAULT (EURO)
    public static String getFormattedPrice(Float price, String currencySymbol) {

        if (currencySymbol == null)
            currencySymbol = getCurrencySymbol();

        return String.format(Locale.getDefault(), "%.2f", price) + " " + currencySymbol;
    }

    public static String getCurrencySymbol() {

        // Currency for the fixed "EUR" code; getSymbol renders it for the default locale, so the
        // result can vary with the device language.
        Currency currency = Currency.getInstance(CURRENCY_COUNTRY_SYMBOL);

        return currency.getSymbol();
    }

    public static void showLoginSessionExpiredDialog(final Activity activity) {

        new MaterialDialog.Builder(activity)
                .theme(Theme.LIGHT)
                .titleColor(activity.getResources().getColor(R.color.md_text_darkest))
                .title(R.string.dialog_alert)
                .content(R.string.session_fault)
                .positiveText(R.string.dialog_ok)
                .onPositive((dialog, which) -> {

                    // The result is set before finish, so the activity that started this one
                    // receives RESULT_SESSION_FAULT when it closes.
                    activity.setResult(BaseActivity.RESULT_SESSION_FAULT);
                    activity.finish();
                })
                .show();
    }

    //CHECK FOR VALID EMAIL PATTERN
    public static boolean isEmailValid(CharSequence email) {

        if (email == null) {
            return false;
        }

        Pattern emailValidator = Pattern.compile("^[\\w.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$", Pattern.CASE_INSENSITIVE);

        return emailValidator.matcher(email).matches();
    }


    //CHECK FOR C.F.
    public static boolean isCFValid(CharSequence cf) {

        if (cf == null) {
            return false;
        }

        //IT
        Pattern emailValidator = Pattern.compile("^([A-Za-z]{6}[0-9lmnpqrstuvLMNPQRSTUV]{2}[abcdehlmprstABCDEHLMPRST]{1}[0-9lmnpqrstuvLMNPQRSTUV]{2}[A-Za-z]{1}[0-9lmnpqrstuvLMNPQRSTUV]{3}[A-Za-z]{1})$|([0-9]{11})$", Pattern.CASE_INSENSITIVE);

        // Accepts either a 16-character personal code, with letters and digit-or-letter groups in
        // fixed positions, or exactly 11 digits; matches() requires the whole input to fit one of
        // them.
        return emailValidator.matcher(cf).matches();
    }


    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Whitespace-only text such as "  " counts as blank after trim.
     */
    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        }

        return text.trim().isEmpty();
    }

    /**
     * True for null, "" and whitespace-only strings.
     */
    public static boolean isNullBlankOrEmpty(String text) {
        return isNullOrEmpty(text) || isBlank(text);
    }

    /**
     * Removes the app cache directory and everything beneath it, including the directory itself;
     * any exception is printed and swallowed, so callers never see a failure.
     */
    public static void cleanCache(Context context) {

        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Depth-first delete: children go before their parent, since a non-empty directory cannot be
     * deleted. Returns false for null or for a path that is neither file nor directory, and stops
     * at the first child that fails, leaving later entries in place.
     */
    private static boolean deleteDir(File dir) {

        if (dir != null && dir.isDirectory()) {

            String[] children = dir.list();

            if (children != null) {

                for (String aChildren : children) {

                    boolean success = deleteDir(new File(dir, aChildren));

                    if (!success) {
                        return false;
                    }
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * A chooser titled with title is shown on every call, so no default share target is used; if
     * no activity can handle the intent, nothing happens.
     */
    public static void shareSimpleText(Context context, String title, String text) {

        Intent sendIntent = getShareIntent(context, text);

        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {

            // Verify that the intent will resolve to an activity
            // Here we use a Chooser to make it always appear so the user can choose which App to share with
            context.startActivity(Intent.createChooser(sendIntent, title));
        }
    }

    /**
     * The action, the extra key and the MIME type all come from string resources, so the intent's
     * behaviour depends on those values.
     */
    private static Intent getShareIntent(Context context, String text) {

        Intent sendIntent = new Intent(context.getString(R.string.share_intent));
        sendIntent.putExtra(context.getString(R.string.share_intent_extra_text), text);
        sendIntent.setType(context.getString(R.string.text_plain));

        return sendIntent;
    }

    /**
     * Returns "" rather than null when the view or its text is missing.
     */
    public static String getStringFromEditText(EditText editText) {
        String string = "";
        if (editText != null && editText.getText() != null)
            string = editText.getText().toString();
        return string;
    }

}
