/*
 * Handles Firebase Cloud Messaging traffic for the app, and onMessageReceived splits incoming
 * messages by whether their data holds a notification entry. Pay messages are parsed from JSON
 * into a PayPushNotification. When the app is in the foreground on a matching pay screen they are
 * delivered as a local broadcast for that screen, and otherwise they are handed to PushWorker with
 * a composed text. Other messages read an optional extra JSON object to choose the page to open
 * and an item id, then also go to PushWorker. Routing depends on the Apps application object's
 * foreground flag and last activity, and refreshed tokens are persisted through Shared.
 */
package it.bper.smartbperzone.service;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import it.bper.model.utils.Keys;
import it.bper.model.utils.Shared;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.Apps;
import it.bper.smartbperzone.pay.enums.PayNotificationType;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.model.PayPushNotification;
import it.bper.smartbperzone.pay.ui.pay_home.PayRewardsActivity;
import it.bper.smartbperzone.pay.ui.topup.PayTopupActivity;
import it.bper.smartbperzone.pay.ui.transfer.PayNewTransferActivity;
import it.bper.smartbperzone.pay.ui.transfer.PayTransactionHistoryActivity;
import it.bper.smartbperzone.pay.ui.transfer.PayTransferDetailsActivity;
import it.bper.smartbperzone.pay.ui.transfer.PayTransfersActivity;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.workers.PushWorker;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class FcmPushReceiver extends FirebaseMessagingService {

    /**
     * Intent action that pay screens must register for to receive the local broadcast; it is also
     * used as the log tag for every received data map.
     */
    public static final String PAY_NOTIFICATION = "pay_notification";

    private static final String TAG = FcmPushReceiver.class.getSimpleName();

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        // Data keys: message is the text later passed to PushWorker, extra is a JSON string used
        // only on the non-pay path, and notification, when present, holds the pay payload and
        // takes precedence over both.
        Map<String, String> data = remoteMessage.getData();
        String msg = data.get("message");
        String extra = data.get("extra");
        String payNotification = data.get("notification");
        Log.d(PAY_NOTIFICATION, data.toString());
        //payload to evaluate in case of pay notification
        if(payNotification != null){
            processPayNotification(payNotification);
        }
        else{
            // When the data carries no message text, the text falls back to the body of the
            // message's notification block, so a message sent with only a notification block still
            // yields text.
            if (TextUtils.isEmpty(msg) && remoteMessage.getNotification() != null)
                msg = remoteMessage.getNotification().getBody();

            // Defaults for a message without usable extras: open HOME with no item id (-1) and
            // empty strings for the links and labels.
            String url = "";
            String urlImage = "";
            String title = "";
            String categoria = "";

            Keys.PageToOpen pageToOpen = Keys.PageToOpen.HOME;
            int idItem = -1;

            // The three key checks are independent and run in order, so a later key overrides an
            // earlier one. Extras with brand_id 5 and brand_local_id 7 end with id 7 and CITY,
            // while the title and categoria set from brand_id remain. getInt throws when a value
            // cannot be read as an int, which jumps to the catch with whatever fields were already
            // assigned.
            if (!TextUtils.isEmpty(extra)) {
                try {
                    JSONObject extras = new JSONObject(extra);
                    if (extras.has("brand_id")) {
                        idItem = extras.getInt("brand_id");
                        url = extras.optString("url");
                        urlImage = extras.optString("imageUrl");
                        pageToOpen = Keys.PageToOpen.DEAL;
                        categoria = extras.optString("department");
                        title = extras.optString("title");
                    }
                    if (extras.has("brand_local_id")) {
                        idItem = extras.getInt("brand_local_id");
                        url = extras.optString("url");
                        urlImage = extras.optString("imageUrl");
                        pageToOpen = Keys.PageToOpen.CITY;
                    }
                    if (extras.has("payment_request_id")) {
                        idItem = extras.getInt("payment_request_id");
                        urlImage = null;
                        pageToOpen = Keys.PageToOpen.INSTANT_CASHBACK_PAY;
                        url = null;
                    }
                } catch (JSONException e) {
                    // Malformed extras are reported rather than fatal, and processing continues
                    // with the defaults or with the values assigned before the failure.
                    e.printStackTrace();
                    CrashlyticsUtils.reportPushInternalError("JsonException in decoding Extras", msg, false, extra, e);
                }
            } else {
                // Missing extras are reported to Crashlytics, but the message still proceeds with
                // the HOME defaults.
                CrashlyticsUtils.reportPushInternalError("Extras null or empty", msg, false, extra, null);
            }

            // A non-positive id cannot identify an item, so it forces HOME. For example, brand_id
            // 0 yields id -1 and HOME, while url and urlImage keep the values read from extras.
            if (idItem <= 0) {
                idItem = -1;
                pageToOpen = Keys.PageToOpen.HOME;
            }

            FirebaseCrashlytics.getInstance().log("Push notification received, type: " + pageToOpen.getValue() + ", id: " + idItem + ", message: " + msg + ", extra: " + extra);

            // Without text nothing is scheduled, and a failure while starting the worker is
            // reported instead of propagating out of the service callback.
            try {
                if (!TextUtils.isEmpty(msg)) {
                    PushWorker.startServerPushWork(this, idItem, msg, url, urlImage, title, categoria, pageToOpen);
                } else {
                    CrashlyticsUtils.reportPushInternalError("Message is empty or null", msg, false, extra, null);
                }
            } catch (Exception e) {
                CrashlyticsUtils.reportPushInternalError("Exception in starting worker", msg, false, extra, e);
            }
        }
    }

    @Override
    public void onNewToken(@NonNull String refreshedToken) {
        // Each refreshed registration token is stored through Shared so other code can read it
        // later.
        super.onNewToken(refreshedToken);
        Log.d(TAG, "RegId: " + refreshedToken);
        Shared.storePushToken(this, refreshedToken);
    }

    private void processPayNotification(@NonNull String notificationPayload){
        // Gson returns null for an empty payload, and in that case the message is dropped without
        // any notification.
        PayPushNotification fcmNotification = new Gson().fromJson(notificationPayload, PayPushNotification.class);
        if(fcmNotification == null) return;
        // The cast requires the application class to be Apps, whose foreground flag and last
        // activity drive the routing below.
        Apps app = (Apps) getApplication();
        // Falls back to the localized placeholder name when the source account, or its name, is
        // missing or empty.
        String sourceAccountName = getString(R.string.pay_notification_someone);
        if(fcmNotification.getSourceAccount() != null && fcmNotification.getSourceAccount().getName() != null && !fcmNotification.getSourceAccount().getName().isEmpty()) {
            sourceAccountName = fcmNotification.getSourceAccount().getName();
        }
        //In case of pay notification a specific message to be notified must be created
        String body = PayUtils.getNotificationText(app.getApplicationContext(), PayNotificationType.get(fcmNotification.getType()), sourceAccountName, fcmNotification.getAmount());
        //notification management only for certain types
        switch(PayNotificationType.get(fcmNotification.getType())){
            // Each case broadcasts locally and returns only while the app is in the foreground on
            // one of its listed screens. Any other situation, including types without a case,
            // breaks out to the final PushWorker call with the composed body, the pay id and HOME.
            // For example, a failed top-up while PayTopupActivity is the last activity updates
            // that screen, but the same event in background goes to the worker.
            case TOPUP_COINS_COMPLETED:
            case TOPUP_COINS_FAILED:
                if(app.isForeground() && app.getLastActivity() != null) {
                    if (app.getLastActivity() instanceof PayTransfersActivity
                            || app.getLastActivity() instanceof PayTopupActivity
                            || app.getLastActivity() instanceof PayTransactionHistoryActivity
                            || app.getLastActivity() instanceof PayRewardsActivity) {
                        sendNotificationBroadcast(fcmNotification);
                        return;
                    }
                }
                break;
            // Unlike the other cases, this one returns for any foreground state with a known last
            // activity: the listed transfer screens get the broadcast, any other screen gets
            // app.showPayNotification, and no worker is started while the app is visible.
            case MONEY_PAID_BY_USER:
                //only when the app is in foreground with a known last activity
                if(app.isForeground() && app.getLastActivity() != null){
                    //check if user is in transfer activity
                    if(app.getLastActivity() instanceof PayTransfersActivity
                            || app.getLastActivity() instanceof PayTransactionHistoryActivity){
                        sendNotificationBroadcast(fcmNotification);
                    }
                    else app.showPayNotification(fcmNotification);
                    return;
                }
                break;
            // Incoming payments, and failed payments below, also notify PayNewTransferActivity,
            // which the previous case does not include.
            case MONEY_PAID_TO_USER:
                //only when the app is in foreground with a known last activity
                if(app.isForeground() && app.getLastActivity() != null){
                    //check if user is in transfer activity
                    if(app.getLastActivity() instanceof PayTransfersActivity
                            || app.getLastActivity() instanceof PayNewTransferActivity
                            || app.getLastActivity() instanceof PayTransactionHistoryActivity){
                        sendNotificationBroadcast(fcmNotification);
                        return;
                    }
                }
                break;
            case MONEY_PAIMENT_FAILED:
                //only when the app is in foreground with a known last activity
                if(app.isForeground() && app.getLastActivity() != null){
                    //check if user is in transfer activity
                    if(app.getLastActivity() instanceof PayTransfersActivity
                            || app.getLastActivity() instanceof PayNewTransferActivity
                            || app.getLastActivity() instanceof PayTransactionHistoryActivity){
                        sendNotificationBroadcast(fcmNotification);
                        return;
                    }
                }
                break;
            case MONEY_REQUEST:
                if(app.isForeground() && app.getLastActivity() != null){
                    if(app.getLastActivity() instanceof PayTransfersActivity){
                        sendNotificationBroadcast(fcmNotification);
                        return;
                    }
                }
                break;
            case MONEY_REQUEST_REJECT:
                // Same rule written as a single condition; the transfer details screen receives
                // request rejections here and request acceptances in MONEY_REQUEST_ACCEPT.
                if(app.isForeground() && app.getLastActivity() != null && (app.getLastActivity() instanceof PayTransfersActivity || app.getLastActivity() instanceof PayTransferDetailsActivity)){
                    sendNotificationBroadcast(fcmNotification);
                    return;
                }
                break;
            // All three coupon failure types share one list of target screens.
            case TOPUP_COINS_FAILED_COUPON_IS_FOR_OTHER:
            case TOPUP_COINS_FAILED_COUPON_ALREADY_USED:
            case TOPUP_COINS_FAILED_COUPON_NOT_FOUND:
                if(app.isForeground() && app.getLastActivity() != null){
                    if(app.getLastActivity() instanceof PayTransfersActivity
                            || app.getLastActivity() instanceof PayRewardsActivity
                            || app.getLastActivity() instanceof PayTransactionHistoryActivity){
                        sendNotificationBroadcast(fcmNotification);
                        return;
                    }
                }
                break;
            case MONEY_REQUEST_ACCEPT:
                if(app.isForeground() && app.getLastActivity() != null){
                    if(app.getLastActivity() instanceof PayTransfersActivity
                            || app.getLastActivity() instanceof PayTransactionHistoryActivity
                            || app.getLastActivity() instanceof PayTransferDetailsActivity){
                        sendNotificationBroadcast(fcmNotification);
                        return;
                    }
                }
                break;
            default:
                break;
        }
        //starts a push notification worker if activity in background or notification type not supported
        PushWorker.startServerPushWork(this, fcmNotification.getId(), body, "", "", "","", Keys.PageToOpen.HOME);
    }

    /**
     * Wraps the notification in an intent with action PAY_NOTIFICATION under the extra key
     * pay_extra_notification. LocalBroadcastManager delivers it only to receivers registered in
     * this app process, so a screen without such a receiver gets nothing.
     */
    private void sendNotificationBroadcast(PayPushNotification fcmNotification){
        Intent notificationIntent = new Intent(PAY_NOTIFICATION);
        notificationIntent.putExtra("pay_extra_notification", fcmNotification);
        LocalBroadcastManager.getInstance(getBaseContext()).sendBroadcast(notificationIntent);
    }
}
