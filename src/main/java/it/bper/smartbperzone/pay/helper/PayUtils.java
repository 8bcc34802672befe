/*
 * Static helpers for the payment screens: device identity, the soft keyboard, dp/px conversion,
 * JSON checks, rounding and printing money amounts with a '.' separator, turning server timestamps
 * read as UTC into local display strings, loading the province list from a bundled JSON asset,
 * sharing an invite, building notification texts and prompting for a phone number. The class keeps
 * no mutable state, so calls can come in any order. Every date helper parses through
 * fixDateWithOffset, and some also use isToday to choose between a time and a date. The add-number
 * dialog starts an activity whose result comes back under ADD_NUMBER_REQUEST_CODE.
 */
package it.bper.smartbperzone.pay.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.gson.Gson;

import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.user.UserDataEditActivity;
import it.bper.smartbperzone.pay.enums.PayNotificationType;
import it.bper.smartbperzone.pay.model.PayProvinceModel;
import it.bper.smartbperzone.pay.model.PayRegionModel;
import it.bper.smartbperzone.pay.model.PayRegionsData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    /**
     * Request code passed to startActivityForResult by showAddNumberDialog; the calling activity's
     * result handler must compare against this value to spot the return from the edit screen.
     */
    public static final int ADD_NUMBER_REQUEST_CODE = 552;

    public static String getDeviceUniqueID(Context context) {
        // Returns the ANDROID_ID from secure settings as is, with no fallback when the platform
        // gives null.
        return Settings.Secure.getString(context.getContentResolver(),  Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceName() {
        // Build.MODEL is the hardware model string, not a name the user chose for the device.
        return Build.MODEL;
    }

    public static void showKeyboard(Activity activity) {
        // Acts only when some view holds focus, because the input method needs a target view; with
        // no focus the call does nothing.
        if (activity.getCurrentFocus() != null) {
            InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imgr != null) {
                imgr.showSoftInput(activity.getCurrentFocus(), InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    public static void hideKeyboard(Activity activity) {
        // The window token comes from the focused view, so with nothing focused there is no token
        // and the keyboard is left as it is.
        if(activity.getCurrentFocus() != null) {
            InputMethodManager imgr = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imgr != null) {
                imgr.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    public static int pxToDp (Context context, int px) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // The factor is the display's physical horizontal dpi over 160 (DENSITY_DEFAULT), not the
        // density bucket. With xdpi 320 the factor is 2, so 30 px gives 15 dp; Math.round on the
        // float result yields the int.
        return Math.round(px / (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static int dpToPx(Context context, int dp) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // Inverse of pxToDp with the same xdpi/160 factor: with xdpi 320, 15 dp gives 30 px.
        return Math.round(dp * (metrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
    }

    public static boolean isValidJson(String json) {
        try {
            // Only a JSON object or array counts as valid. A bare scalar such as "42" makes both
            // constructors throw, so the method returns false.
            new JSONObject(json);
        } catch (JSONException ex) {
            try {
                new JSONArray(json);
            } catch (JSONException ex1) {
                return false;
            }
        }
        return true;
    }

    public static Double splitRoundFloor(Double amount) {
        // A null amount is treated as zero rather than throwing.
        if (amount == null) return 0.0;
        // Rounds half-up to 3 places, scales to cents, rounds to 6 places to remove binary noise
        // from the multiply, then the int cast truncates toward zero. 12.3456 becomes 12.346, then
        // 1234.6, then 1234, so the result is 12.34; -1.239 gives -123.9 and then -123. Cents
        // above Integer.MAX_VALUE saturate, so amounts over 21474836.47 come back as that value.
        int amountInCents = (int) round(round(amount,3) * 100, 6);
        return amountInCents/(double)100;
    }

    public static double round(double value, int places) {
        // A negative scale is rejected here rather than passed on to BigDecimal.
        if (places < 0) throw new IllegalArgumentException();

        // new BigDecimal(double) keeps the exact binary value, so 2.675 (stored slightly below
        // that) rounds to 2.67 at two places. NaN or an infinite value makes this constructor
        // throw NumberFormatException.
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(places, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    public static String amountDecimalFormat(Double amount) {
        // Null prints as "0", not "0.00", unlike every non-null value.
        if (amount == null) return "0";
        // The pattern always prints two decimals and no grouping, using DecimalFormat's default
        // HALF_EVEN rounding: 1234.5 gives "1234.50".
        DecimalFormat decimalFormat = new DecimalFormat("#0.00");
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        // Only the decimal separator is forced to '.'; the other symbols still come from the
        // default locale.
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);

        return decimalFormat.format(amount);
    }

    public static String amountFormat(Double amount) {
        if (amount == null) return "0";
        DecimalFormat decimalFormat;
        // The unboxed comparison is true only for whole numbers in int range, so 5.0 prints "5"
        // and 5.25 prints "5.25". A whole value beyond int range fails the test, because intValue
        // saturates, and gets two decimals.
        if(amount.intValue() == amount){
            decimalFormat = new DecimalFormat("#0");
        }else{
            decimalFormat = new DecimalFormat("#0.00");
        }
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance();
        symbols.setDecimalSeparator('.');
        decimalFormat.setDecimalFormatSymbols(symbols);

        return decimalFormat.format(amount);
    }


    /**
     * Parses dateString as UTC with the given pattern and returns null on a ParseException.
     * Callers then fail on date.getTime(), and their catch turns that into an empty string.
     */
    private static Date fixDateWithOffset(String format, String dateString) {

        try {
            SimpleDateFormat inputFormatter = new SimpleDateFormat(format, Locale.US);
            inputFormatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            // DateFormat.parse(String) reads from the start of the text and may ignore what
            // follows, so input with trailing milliseconds or a zone suffix can still parse under
            // the shorter pattern.
            Date date = inputFormatter.parse(dateString);


            SimpleDateFormat outputFormatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.US);

            // The output formatter and its reparse use the device's default time zone, and the
            // Date it returns holds the parsed instant to the millisecond.
            outputFormatter.setTimeZone(TimeZone.getDefault());
            String strTime = outputFormatter.format(date);
            Date finalDate = outputFormatter.parse(strTime);
            return finalDate;
        } catch (ParseException e) {
            return null;
        }

    }

    public static String paymentsHeaderElapsedDate(String dateString){
        try {

            // Only the payments header expects milliseconds in the input pattern; the other
            // helpers parse to seconds.
            Date date = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss.SSS", dateString);
            if(isToday(date.getTime())){
                // These formatters take no zone or locale, so they print in the device's default
                // time zone: today's entries show "HH:mm", older ones "dd.MM.yy".
                SimpleDateFormat preiodFormatter = new SimpleDateFormat("HH:mm");
                return preiodFormatter.format(date);
            } else {
                SimpleDateFormat preiodFormatter = new SimpleDateFormat("dd.MM.yy");
                return preiodFormatter.format(date);
            }

        } catch (Exception e) {
            return "";
        }
    }

    public static String paymentHistoryElapsedDate(String dateString){
        try {

            Date date = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", dateString);
            if(isToday(date.getTime())){
                SimpleDateFormat preiodFormatter = new SimpleDateFormat("HH:mm");
                return preiodFormatter.format(date);
            } else {
                SimpleDateFormat preiodFormatter = new SimpleDateFormat("dd.MM.yy");
                return preiodFormatter.format(date);
            }

        } catch (Exception e) {
            return "";
        }
    }

    public static String feedElapsedDate(String dateString){
        try {

            Date date = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", dateString);
            if(isToday(date.getTime())){
                SimpleDateFormat preiodFormatter = new SimpleDateFormat("HH:mm");
                return preiodFormatter.format(date);
            } else {
                // Unlike the other list helpers, older feed items keep the time next to the date.
                SimpleDateFormat preiodFormatter = new SimpleDateFormat("dd.MM.yy HH:mm");
                return preiodFormatter.format(date);
            }

        } catch (Exception e) {
            return "";
        }
    }

    public static String coinsDetailsElapsedDate(String dateString){
        try {
            Date date = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", dateString);
            // Always prints a date, with slashes, whether or not the timestamp is today.
            SimpleDateFormat preiodFormatter = new SimpleDateFormat("dd/MM/yy");
            return preiodFormatter.format(date);



        } catch (Exception e) {
            return "";
        }
    }

    public static String paymentHistoryDetailsElapsedDate(String dateString){
        try {
            Date date = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", dateString);
            SimpleDateFormat preiodFormatter = new SimpleDateFormat("dd.MM.yy");
            return preiodFormatter.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String paymentHistoryDetailsElapsedTime(String dateString){
        try {
            Date date = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", dateString);
            SimpleDateFormat preiodFormatter = new SimpleDateFormat("HH:mm");
            return preiodFormatter.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    public static String paymentHistoryDetailsElapsedDateTime(String dateString){
        try {
            Date date = fixDateWithOffset("yyyy-MM-dd'T'HH:mm:ss", dateString);
            SimpleDateFormat preiodFormatter = new SimpleDateFormat("dd.MM.yy HH:mm");
            return preiodFormatter.format(date);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Compares calendar fields in the Time object's default zone, so "today" follows the device
     * zone and not UTC.
     */
    private static boolean isToday(long when) {
        Time today = new Time();
        today.set(when);

        // The fields are copied before the same Time instance is reset to the current time below,
        // which would overwrite them.
        int thenYear = today.year;
        int thenMonth = today.month;
        int thenMonthDay = today.monthDay;

        today.set(System.currentTimeMillis());
        return (thenYear == today.year)
                && (thenMonth == today.month)
                && (thenMonthDay == today.monthDay);
    }

    public static List<PayProvinceModel> getProvincies(Context context) {
        List<PayProvinceModel> provincies = new ArrayList<>();

        String json = null;
        try {

            // The asset file name comes from a string resource, so changing that resource changes
            // which asset is read.
            InputStream is = context.getAssets().open(context.getString(R.string.provinces_json_name));
            Writer writer = new StringWriter();

            char[] buffer = new char[1024];

            // Decodes the stream as UTF-8 and copies it in 1024-char chunks into a StringWriter
            // until read returns -1.
            Reader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
            int n;

            while ((n = reader.read(buffer)) != -1) {
                writer.write(buffer, 0, n);
            }

            is.close();
            json = writer.toString();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On any read failure the list is still empty at this point, so the caller gets an
            // empty list and no exception.
            return provincies;
        } catch (IOException e) {
            e.printStackTrace();
            return provincies;
        }

        Gson gson = new Gson();
        // Gson may throw on malformed JSON, and that exception is not caught here.
        PayRegionsData stations = gson.fromJson(json, PayRegionsData.class);
        if (stations != null && stations.getRegions() != null) {
            // Flattens the provinces of each region in file order. Regions with null provinces are
            // skipped and duplicates are kept.
            for (PayRegionModel region : stations.getRegions()) {
                if (region.getProvinces() != null) {
                    provincies.addAll(region.getProvinces());
                }
            }
        }
        return provincies;
    }

    public static void shareApp(Context context, String phoneNumber) {

        String packageName = context.getPackageName();

        // The package name is appended directly after the invite text with no separator.
        String shareBody = context.getString(R.string.pay_invite_text) + packageName;

        Intent sendIntent = new Intent();
        // With no number, a plain-text share lets the user pick any app. With a number, an smsto:
        // URI targets that recipient and the text goes in the "sms_body" extra.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            sendIntent.setType("text/plain");
        } else {
            sendIntent.setAction(Intent.ACTION_SENDTO);
            sendIntent.setData(Uri.parse("smsto:" + phoneNumber));
            sendIntent.putExtra("sms_body", shareBody);
        }

        // If no installed app can handle the intent, nothing happens and no error is shown.
        if (sendIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(sendIntent);
        }
    }

    public static String getNotificationText(Context context, PayNotificationType notificationType, String userString, Double amount) {
        String text = "";
        // A null type makes the enum switch throw NullPointerException. Types not listed fall to
        // default and yield an empty string.
        switch (notificationType){
            case MONEY_REQUEST:
                // The first three request types take the user and then the amount, which is
                // printed with two decimals, or "0" when null.
                text = String.format(context.getString(R.string.pay_push_money_request), userString, amountDecimalFormat(amount));
                break;
            case MONEY_REQUEST_REJECT:
                text = String.format(context.getString(R.string.pay_push_money_request_reject), userString, amountDecimalFormat(amount));
                break;
            case MONEY_REQUEST_ACCEPT:
                text = String.format(context.getString(R.string.pay_push_request_accept), userString, amountDecimalFormat(amount));
                break;
            case MONEY_PAID_BY_USER:
                // For money received the argument order is swapped, so the format string expects
                // the amount first and the user second.
                text = String.format(context.getString(R.string.pay_push_money_received), amountDecimalFormat(amount), userString);
                break;
            case TOPUP_COINS_COMPLETED:
                // From here on the texts are fixed strings, and userString and amount are ignored.
                text = context.getString(R.string.pay_push_topup_coins_completed);
                break;
            case PHONE_TOPUP_COMPLETED:
                text = context.getString(R.string.pay_push_phone_topup_completed);
                break;
            case PHONE_TOPUP_FAILED:
                text = context.getString(R.string.pay_push_phone_topup_failed);
                break;
            case BULLETIN_PAYMENT_COMPLETED:
                text = context.getString(R.string.pay_push_bulletin_payment_completed);
                break;
            case MAV_RAV_FAILED:
                text = context.getString(R.string.pay_push_mav_rav_failed);
                break;
            case CAR_TAX_PAYMENT_COMPLETED:
                text = context.getString(R.string.pay_push_car_tax_payment_completed);
                break;
            case CAR_TAX_PAYMENT_FAILED:
            // Both car-tax failure types share one message.
            case CAR_TAX_PAYMENT_FAILED_AMOUNT_ERROR:
                text = context.getString(R.string.pay_push_car_tax_payment_failed);
                break;
            case BULLETIN_PAYMENT_FAILED:
                text = context.getString(R.string.pay_push_bulletin_payment_failed);
                break;
            case TOPUP_COINS_FAILED:
                text = context.getString(R.string.pay_push_topup_coins_failed);
                break;
            case TOPUP_COINS_FAILED_COUPON_ALREADY_USED:
                text = context.getString(R.string.pay_push_topup_coins_failed_already_ised);
                break;
            case TOPUP_COINS_FAILED_COUPON_IS_FOR_OTHER:
                text = context.getString(R.string.pay_push_topup_coins_failed_for_other);
                break;
            case TOPUP_COINS_FAILED_COUPON_NOT_FOUND:
                text = context.getString(R.string.pay_push_topup_coins_failed_not_found);
                break;
            case MONEY_PAID_TO_USER:
                text = context.getString(R.string.pay_push_money_paid_to_user);
                break;
            case MONEY_PAIMENT_FAILED:
                text = context.getString(R.string.pay_push_money_payment_failed);
                break;
            default:
                break;
        }
        return text;
    }

    public static void showAddNumberDialog(Activity activity) {
        MaterialAlertDialogBuilder dialogBuilder = new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.pay_dialog_modify_number_title)
                .setMessage(R.string.pay_dialog_modify_number_text)
                .setPositiveButton(activity.getString(R.string.pay_general_btn_next), (dialog, which) -> {
                    dialog.dismiss();
                    // The dialog is dismissed before the edit screen starts, and that screen's
                    // result returns to this activity under ADD_NUMBER_REQUEST_CODE.
                    activity.startActivityForResult(UserDataEditActivity.getIntent(activity), ADD_NUMBER_REQUEST_CODE);
                })
                .setNegativeButton(activity.getString(R.string.pay_option_cancel), (dialog, which) -> {
                    // Cancelling only closes the dialog, so the caller receives no result.
                    dialog.dismiss();
                });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    private static final int MAX_NUMBER_LENGTH = 10;
    private static final String NUMBER_PREFIX = "39";
    public static String formatItalianNumber(String phoneNumber) {
        return phoneNumber;
    }
}
