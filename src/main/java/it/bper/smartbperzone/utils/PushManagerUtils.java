/*
 * Reports app events (login, logout, app opening, push reading, add to cart) to the push server.
 * Each report carries the push token, device id, user email and, when available, the device
 * location. Every public method maps to one action and goes through getPushServerUpdateRequest.
 * That method sends at once when location permission is missing, otherwise after the asynchronous
 * last-location lookup. The outcome is only logged; nothing is returned or retried.
 */
package it.bper.smartbperzone.utils;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import it.bper.model.PushServerUpdateRequest;
import it.bper.model.PushServerUpdateResponse;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.server.ServerPushApiCall;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushManagerUtils {

    private static final String TAG = PushManagerUtils.class.getSimpleName();

    /**
     * A null context makes this a silent no-op. The push token is read before the location lookup,
     * so the token sent is the one stored at call time, even if the callback runs later.
     */
    private static void getPushServerUpdateRequest(
            @NonNull Context context,
            PushServerUpdateRequest.Action action,
            @Nullable Integer productId) {
        if (context != null) {
            String pushToken = Shared.getPushToken(context);
            if (LocationUtils.checkLocationPermission(context)) {
                LocationUtils.getLastKnownLocation(context, location -> {
                    if (location != null) {
                        makePushServerCall(context, pushToken, action, location.getLatitude(), location.getLongitude(), productId);
                    } else {
                        makePushServerCall(context, pushToken, action, productId);
                    }
                });
            } else {
                makePushServerCall(context, pushToken, action, productId);
            }
        }
    }

    /**
     * Device id and user email are read from Shared when the request is built, which can be after
     * the location callback rather than when the event happened.
     */
    private static void makePushServerCall(
            @NonNull Context context,
            String pushToken,
            PushServerUpdateRequest.Action action,
            double latitude,
            double longitude,
            @Nullable Integer productId) {
        final PushServerUpdateRequest toSendValues =
                new PushServerUpdateRequest(
                        pushToken,
                        Shared.getDeviceId(context),
                        Shared.getUserEmail(context),
                        action,
                        latitude,
                        longitude,
                        productId);
        ServerPushApiCall.updateServerInfo(
                toSendValues,
                new Callback<PushServerUpdateResponse>() {
                    @Override
                    public void onResponse(@NonNull Call<PushServerUpdateResponse> call, @NonNull Response<PushServerUpdateResponse> response) {
                        // Success requires a 2xx response whose body is present and reports
                        // isSuccessfull. Every other outcome, including a network failure, ends in
                        // the same error log.
                        if (response.isSuccessful()) {
                            final PushServerUpdateResponse body = response.body();
                            if (body != null && body.isSuccessfull()) {
                                Log.d(TAG, "Successfully updated push server");
                            } else {
                                onFail();
                            }
                        } else {
                            onFail();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<PushServerUpdateResponse> call, @NonNull Throwable t) {
                        onFail();
                    }

                    private void onFail() {
                        Log.e(TAG, "Error while updating push server");
                    }
                }
        );
    }

    /**
     * Sends 0 and 0 as latitude and longitude whenever no location is available, whether
     * permission is missing or the lookup returned nothing.
     */
    private static void makePushServerCall(@NonNull Context context, String pushToken, PushServerUpdateRequest.Action action, @Nullable Integer productId) {
        makePushServerCall(context, pushToken, action, 0D, 0D, productId);
    }

    public static void getPushServerUpdateRequestSignIn(@NonNull Context context) {
        getPushServerUpdateRequest(context, PushServerUpdateRequest.Action.login, null);
    }

    public static void getPushServerUpdateRequestSignOut(@NonNull Context context) {
        getPushServerUpdateRequest(context, PushServerUpdateRequest.Action.logout, null);
    }

    public static void getPushServerUpdateRequestAppOpening(@NonNull Context context) {
        getPushServerUpdateRequest(context, PushServerUpdateRequest.Action.app_opening, null);
    }

    public static void getPushServerUpdateRequestPushReading(@NonNull Context context) {
        getPushServerUpdateRequest(context, PushServerUpdateRequest.Action.push_reading, null);
    }

    /**
     * The only action that carries a product id; the others send null.
     */
    public static void getPushServerUpdateRequestAddToCart(@NonNull Context context, int productId) {
        getPushServerUpdateRequest(context, PushServerUpdateRequest.Action.add_to_cart, productId);
    }
}
