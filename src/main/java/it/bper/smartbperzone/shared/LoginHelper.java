/*
 * Runs the steps that follow a login and a logout: stored credentials, the cart counter,
 * analytics, push registration and crash reporting are updated, and the server is told about the
 * device. Both paths call sendDeviceInfo, which builds a device description and posts it
 * asynchronously with the user's session id and token, only logging the outcome. The logout path
 * reads the user key before the stored login data is deleted, because that key supplies the
 * session for the final device call.
 */
package it.bper.smartbperzone.shared;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import it.bper.model.DeviceInfo;
import it.bper.model.server.LoginData;
import it.bper.model.server.UserKey;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.server.UserApiCall;
import it.bper.smartbperzone.utils.AnalyticsUtils;
import it.bper.smartbperzone.utils.PushManagerUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.UUID;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This class is used to manage logging away (login and logout) from a specified Activity
 */

public class LoginHelper {

    public static void requestLogout(Activity activity) {
        AnalyticsUtils.logLogoutEvent(activity);
        UserKey userKey = Shared.getUserData(activity);
        PushManagerUtils.getPushServerUpdateRequestSignOut(activity);
        sendDeviceInfo(userKey.getSessionId(), userKey.getUserToken(), true, activity);
        Shared.deleteLoginData(activity);
        //Reset cart counter
        Shared.setCartItemsCount(activity, 0);
        FirebaseCrashlytics.getInstance().log("logout");
    }

    public static void finalizeLogin(Context context, LoginData loginData) {
        // The context is cast to Activity, so callers must pass an Activity; any other Context
        // raises a ClassCastException.
        sendDeviceInfo(loginData.getUserKey().getSessionId(), loginData.getUserKey().getUserToken(), false, (Activity) context);
        Shared.setLoginData(context, loginData.getUserKey(), loginData.getEmail(), loginData.getUserName());
        Utils.resetCartItemUpdate(context);
        AnalyticsUtils.logLoginOrSignUpEvent(context, loginData);
        PushManagerUtils.getPushServerUpdateRequestSignIn(context);
        FirebaseCrashlytics.getInstance().setUserId(loginData.getUserId());
        Utils.resetTimeAlertUpdate(context);
        Shared.setLastAlertSeen(context,null);
    }

    public static void sendDeviceInfo(String sessionId, String userToken, final boolean isLogout, Activity activity) {
        final String regId = Shared.getPushToken(activity);
        String deviceId = Shared.getDeviceId(activity);
        // The device id is generated once, as a random UUID, and stored so later calls reuse it; a
        // missing or empty stored value triggers a new one.
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            Shared.setDeviceId(activity, deviceId);
        }

        String deviceType = checkIsTablet(activity) ? "Tablet" : "Smartphone";
        final String modelName = getDeviceName();
        final String androidVersion = Build.VERSION.RELEASE;

        final DeviceInfo deviceInfo = new DeviceInfo(regId, deviceId, isLogout, deviceType, modelName, androidVersion, String.valueOf(2));
        // The call is asynchronous and its result does not affect the caller: success only writes
        // a debug log, and failure only prints the stack trace.
        UserApiCall.sendDeviceInfo(sessionId, userToken, deviceInfo, new Callback<Void>() {

            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (response.isSuccessful()) {
                    Log.d("LoginDelegate", "Device info sent " + "\n"
                                    + " DeviceId: " + deviceInfo.getDeviceId() + "\n"
                                    + " RegId: " + regId + "\n"
                                    + " DeviceType: " + deviceType + "\n"
                                    + " modelName: " + modelName + "\n"
                                    + " androidVersion: " + androidVersion + "\n"
                                    + " isLogout: " + isLogout
                    );
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    private static boolean checkIsTablet(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        // Pixels divided by dots per inch gives inches. For 1080x1920 at 440 dpi, that is about
        // 2.45 by 4.36, a 5.0 inch diagonal, so the device counts as a smartphone.
        float widthInches = metrics.widthPixels / metrics.xdpi;
        float heightInches = metrics.heightPixels / metrics.ydpi;
        double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(heightInches, 2));
        return diagonalInches >= 7;
    }

    private static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // If the model already starts with the manufacturer, ignoring case, only the model is
        // used. Manufacturer abc with model abc 10 gives Abc 10, while model Z1 gives Abc Z1.
        if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    private static String capitalize(String s) {
        // Null or empty input yields an empty string; otherwise only the first character is
        // upper-cased and the rest is kept.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

}
