/*
 * Posts local notifications through WorkManager, for both server pushes and a delayed reminder
 * when the app has been inactive. The static starters pack the push fields into the work's input
 * Data, and startWork unpacks them into a notification whose tap intent goes through
 * SplashActivity. When an image URL is given, Picasso loads it before posting. Each path through
 * startWork completes the future exactly once, either as failure for an empty message or as
 * success after the notification is posted. The worker keeps the notification id and the image
 * target in fields between the asynchronous steps.
 */
package it.bper.smartbperzone.workers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.google.common.util.concurrent.ListenableFuture;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import it.bper.model.utils.Keys;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.activities.home.SplashActivity;
import it.bper.smartbperzone.utils.CrashlyticsUtils;
import it.bper.smartbperzone.utils.PushUtils;
import it.bper.smartbperzone.utils.Utils;

import java.util.concurrent.TimeUnit;

public class PushWorker extends ListenableWorker {

    public static final int NO_ID = -1;
    private static final String SERVER_PUSH_TAG = "serverPushTag";
    private static final String INACTIVE_APP_TAG = "inactiveApp";
    private static final String DATA_PAGE_TO_OPEN = "pageToOpen";
    private static final String DATA_ID = "id";
    private static final String DATA_TITLE = "title";
    private static final String DATA_IMAGE_URL = "imageUrl";
    private static final String DATA_ENTITY_URL = "entityUrl";
    private static final String DATA_MESSAGE = "message";
    private static final String DATA_DEPARTMENT = "department";
    private static final String DATA_IS_FIRST_TIME = "isFirstTime";
    /**
     * Replaced in startWork by the page's ordinal before any notification is posted, so posts
     * never use NO_ID.
     */
    private int notificationId = NO_ID;
    // Picasso keeps its targets weakly: the worker holds the image target until the image comes.
    private Target imageTarget;

    // Server Push //
    public static void startServerPushWork(Context context, int id, String message, String entityUrl, String imageUrl, String title, String department, Keys.PageToOpen pageToOpen) {
        // Untagged fields stay absent from the Data when null, and the worker then reads them as
        // null; the id is always stored.
        WorkManager.getInstance(context).enqueue(
                new OneTimeWorkRequest.Builder(PushWorker.class).
                        addTag(SERVER_PUSH_TAG).
                        setInputData(
                                new Data.Builder().
                                        putString(DATA_PAGE_TO_OPEN, pageToOpen.getValue()).
                                        putString(DATA_ENTITY_URL, entityUrl).
                                        putString(DATA_IMAGE_URL, imageUrl).
                                        putString(DATA_MESSAGE, message).
                                        putString(DATA_TITLE, title).
                                        putString(DATA_DEPARTMENT, department).
                                        putInt(DATA_ID, id).
                                        build()
                        ).build());
    }

    /**
     * The first reminder waits 7 days and each later one waits 14. A first-time reminder schedules
     * a single non-first-time follow-up when it fires.
     */
    public static void startInactiveAppWork(Context context, String message, boolean isFirstTime) {
        int days = isFirstTime ? 7 : 14;
        WorkManager.getInstance(context).enqueue(
                new OneTimeWorkRequest.Builder(PushWorker.class).
                        addTag(INACTIVE_APP_TAG).
                        setInitialDelay(days, TimeUnit.DAYS).
                        setInputData(
                                new Data.Builder().
                                        putBoolean(DATA_IS_FIRST_TIME, isFirstTime).
                                        putString(DATA_PAGE_TO_OPEN, Keys.PageToOpen.HOME_FROM_LOCAL_PUSH.getValue()).
                                        putString(DATA_MESSAGE, message).
                                        build()
                        ).build());
    }

    /**
     * Cancels every pending inactive-app reminder, including the follow-up one scheduled from
     * startWork.
     */
    public static void stopInactiveAppRequest(Context context) {
        WorkManager.getInstance(context).cancelAllWorkByTag(INACTIVE_APP_TAG);
    }

    public PushWorker(@NonNull Context appContext, @NonNull WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @NonNull
    @Override
    public ListenableFuture<Result> startWork() {
        // The resolver's return value only labels the future for debugging; the result of the work
        // is what is passed to completer.set.
        return CallbackToFutureAdapter.getFuture(completer -> {
            Data data = getInputData();
            Keys.PageToOpen pageToOpen = Keys.PageToOpen.getPageToOpen(data.getString(DATA_PAGE_TO_OPEN));
            // Inactive-app work carries no id, so it reads NO_ID here.
            int id = data.getInt(DATA_ID, NO_ID);
            String imageUrl = data.getString(DATA_IMAGE_URL);
            String entityUrl = data.getString(DATA_ENTITY_URL);
            String title = data.getString(DATA_TITLE);
            String department = data.getString(DATA_DEPARTMENT);
            String message = data.getString(DATA_MESSAGE);
            // Without text there is nothing to show, so the work fails before any notification is
            // built.
            if (TextUtils.isEmpty(message)) {
                completer.set(Result.failure());
                CrashlyticsUtils.reportPushInternalError("Message is empty or null", message, true, null, null);
                return pageToOpen;
            }
            NotificationCompat.Builder builder = PushUtils.buildBaseNotification(getApplicationContext(), message);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
            stackBuilder.addNextIntent(SplashActivity.getIntent(getApplicationContext()));
            // Using the page's ordinal as the id means a new push for the same page replaces the
            // one already shown, while pushes for different pages stack.
            notificationId = pageToOpen.ordinal();
            Intent intent;
            // The default branch catches every page without its own case and opens the app
            // plainly; its position first in the switch does not change matching.
            switch (pageToOpen) {
                default:
                    intent = SplashActivity.getIntent(getApplicationContext());
                    break;
                case CITY:
                    intent = SplashActivity.getOpenCityIntent(getApplicationContext(), id);
                    break;
                case PROD:
                    intent = SplashActivity.getOpenProductIntent(getApplicationContext(), id);
                    break;
                case DEAL:
                    // A deal push without an entity URL cannot open a deal, so it falls back to
                    // the plain app launch.
                    if (!TextUtils.isEmpty(entityUrl)) {
                        intent = SplashActivity.getOpenDealIntent(getApplicationContext(), entityUrl, title, department);
                    } else {
                        intent = SplashActivity.getIntent(getApplicationContext());
                    }
                    break;
                case MAP:
                    intent = SplashActivity.getOpenSpecificPageIntent(getApplicationContext(), Keys.PageToOpen.MAP);
                    break;
                case WISHLIST:
                    intent = SplashActivity.getOpenSpecificPageIntent(getApplicationContext(), Keys.PageToOpen.WISHLIST);
                    break;
                case CART:
                    intent = SplashActivity.getOpenSpecificPageIntent(getApplicationContext(), Keys.PageToOpen.CART);
                    break;
                case HOME_FROM_LOCAL_PUSH:
                    // Only a first-time reminder reschedules, and it passes false, so reminders
                    // stop after the 14-day follow-up unless the app restarts the chain. A
                    // scheduling error is reported but still lets this notification be posted.
                    boolean isFirstTime = data.getBoolean(DATA_IS_FIRST_TIME, false);
                    if (isFirstTime) {
                        try {
                            startInactiveAppWork(getApplicationContext(), message, false);
                        } catch (Exception e) {
                            CrashlyticsUtils.reportPushInternalError("Exception in starting inactive app Worker", null, true, null, e);
                        }
                    }
                    intent = SplashActivity.getIntent(getApplicationContext());
                    break;
                case INSTANT_CASHBACK_PAY:
                    intent = SplashActivity.getOpenInstantCashbackPayIntent(getApplicationContext(), id);
                    break;
            }
            // The request code is also the page ordinal, and FLAG_CANCEL_CURRENT cancels the
            // previous intent for that page, so an older notification for the same page cannot
            // fire stale extras.
            PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(),
                    pageToOpen.ordinal(), intent,
                    PendingIntent.FLAG_CANCEL_CURRENT);
            builder.setContentIntent(pendingIntent);
            // With no image the notification is posted right away; otherwise the image step
            // decides when it is posted.
            if (!TextUtils.isEmpty(imageUrl)) {
                loadImageAndFireNotification(completer, imageUrl, builder, message);
            } else {
                fireNotification(completer, builder);
            }
            return pageToOpen;
        });
    }

    private void loadImageAndFireNotification(CallbackToFutureAdapter.Completer<Result> completer, String imageUrl, NotificationCompat.Builder builder, String message) {
        // Offline, loading the image would fail, so the notification is posted without it.
        if (Utils.isDeviceConnected(getApplicationContext())) {
            imageTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // A null bitmap leaves the builder in its default style, so the text
                    // notification is still posted.
                    if (bitmap != null) {
                        builder.setStyle(new NotificationCompat.BigPictureStyle()
                                .setBigContentTitle(getApplicationContext().getString(R.string.app_name))
                                .setSummaryText(message)
                                .bigPicture(bitmap));
                    }
                    fireNotification(completer, builder);
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    CrashlyticsUtils.reportPushInternalError("Push image load failed", message, true, null, e);
                    // A failed image load falls back to posting the notification without the
                    // picture.
                    fireNotification(completer, builder);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // Nothing
                }
            };
            // The target is kept in a field, so it stays referenced until one of its callbacks
            // runs.
            Picasso.get().load(imageUrl).into(imageTarget);
        } else {
            fireNotification(completer, builder);
        }
    }

    private void fireNotification(CallbackToFutureAdapter.Completer<Result> completer, NotificationCompat.Builder builder) {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The channel is created before notify, since notifications posted on Android 8 and
            // later need their channel to exist.
            PushUtils.createChannel(notificationManager);
            notificationManager.notify(notificationId, builder.build());
        }
        // Success is set even when no NotificationManager is available.
        completer.set(Result.success());
    }
}
