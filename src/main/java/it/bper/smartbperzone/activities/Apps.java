package it.bper.smartbperzone.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.work.Configuration;

import com.facebook.FacebookSdk;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.squareup.picasso.Picasso;

import it.bper.model.database.VentisDatabase;
import it.bper.smartbperzone.R;
import it.bper.smartbperzone.pay.enums.PayNotificationType;
import it.bper.smartbperzone.pay.helper.PayUtils;
import it.bper.smartbperzone.pay.model.PayPushNotification;
import it.bper.smartbperzone.pay.ui.transfer.PayTransfersActivity;
import it.bper.smartbperzone.workers.PushWorker;

/**
 * The process-wide application. It starts the SDKs the screens rely on, keeps track of the
 * activity in the foreground for the pay pushes and schedules the inactive-app reminder when the
 * app goes to the background.
 */
public class Apps extends Application implements Application.ActivityLifecycleCallbacks, Configuration.Provider {

    private Tracker tracker;
    /**
     * The resumed activity, or null between a pause and the next resume.
     */
    private Activity lastActivity;
    /**
     * Activities between onStart and onStop. Zero means that no screen of the app is visible.
     */
    private int startedActivities = 0;

    @Override
    public void onCreate() {
        super.onCreate();

        // The SDKs' own start-up providers are not always merged into the manifest, so both are
        // started here when nothing has started them yet.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(this);
        }

        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }

        // Picasso's start-up provider only keeps a context; the shared instance is built here so
        // that it exists however the process started.
        try {
            Picasso.setSingletonInstance(new Picasso.Builder(this).build());
        } catch (IllegalStateException alreadySet) {
            // an earlier start in this process already built it
        }

        registerActivityLifecycleCallbacks(this);
    }

    /**
     * WorkManager starts on first use with its default configuration.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    public VentisDatabase getDatabase() {
        return VentisDatabase.getInstance(this);
    }

    /**
     * The tracker is created on first use and then shared by every screen.
     */
    public synchronized Tracker getDefaultTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            tracker = analytics.newTracker(getString(R.string.ga_trackingId));
        }
        return tracker;
    }

    public Activity getLastActivity() {
        return lastActivity;
    }

    public boolean isForeground() {
        return startedActivities > 0;
    }

    /**
     * Shows a pay push as a snackbar on the screen in the foreground, with an action that opens
     * the transfers. Pushes arrive on a worker thread, so the snackbar is posted to the main
     * thread. Without a screen in the foreground nothing is shown.
     */
    public void showPayNotification(final PayPushNotification notification) {
        if (notification == null || notification.getType() == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            final Activity activity = lastActivity;
            if (activity == null || activity.isFinishing()) return;

            String sourceAccountName = getString(R.string.pay_notification_someone);
            if (notification.getSourceAccount() != null && !TextUtils.isEmpty(notification.getSourceAccount().getName())) {
                sourceAccountName = notification.getSourceAccount().getName();
            }
            PayNotificationType type = PayNotificationType.get(notification.getType());
            String text = PayUtils.getNotificationText(this, type, sourceAccountName, notification.getAmount());
            if (TextUtils.isEmpty(text)) return;

            View root = activity.findViewById(android.R.id.content);
            if (root == null) return;
            Snackbar snackbar = Snackbar.make(root, text, Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.pay_notification_open, v ->
                    activity.startActivity(new Intent(activity, PayTransfersActivity.class)));
            snackbar.show();
        });
    }

    //region activity lifecycle

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedActivities++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        lastActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (lastActivity == activity) {
            lastActivity = null;
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        if (startedActivities > 0) {
            startedActivities--;
        }
        // The last visible screen went away: the reminder is scheduled now and every screen
        // cancels it again when it resumes. A rotation restarts the screen at once, so it does not
        // count as leaving the app.
        if (startedActivities == 0 && !activity.isChangingConfigurations()) {
            PushWorker.startInactiveAppWork(this, getString(R.string.inactive_app_reminder), true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (lastActivity == activity) {
            lastActivity = null;
        }
    }

    //endregion
}
