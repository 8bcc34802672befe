/*
 * Builds the shared base for the app's notifications and creates the single notification channel
 * they post to. Both use the same channel id. On API 26 and above, createChannel must run before a
 * notification built here is posted, otherwise the system does not show it.
 */
package it.bper.smartbperzone.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import it.bper.smartbperzone.R;

public final class PushUtils {
    private static final String NOTIFICATION_CHANNEL_ID = "default_id";

    /**
     * Returns the builder without posting it, so callers can add an intent or extras first. The
     * notification auto-cancels on tap and uses a big-text style so long text expands.
     */
    public static NotificationCompat.Builder buildBaseNotification(Context context, String contentText) {
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
        notificationBuilder
                .setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setSmallIcon(R.drawable.ic_notification)
                .setColor(context.getResources().getColor(R.color.accent))
                .setContentTitle(context.getString(R.string.app_name))
                .setStyle(new NotificationCompat.BigTextStyle())
                .setContentText(contentText)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);
        // The sound URI is formatted from a string resource using the package name and the raw
        // resource id. Any error is printed, and the notification is still built, just without a
        // custom sound.
        try {
            notificationBuilder.setSound(Uri.parse(context.getString(R.string.notification_sound_uri, context.getPackageName(), R.raw.notification_sound_raw)));
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        // Category and lock-screen visibility are set only on Lollipop and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setCategory(NotificationCompat.CATEGORY_PROMO)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
        }
        return notificationBuilder;
    }

    public static void createChannel(NotificationManager notificationManager) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && notificationManager != null) {
            // Create the NotificationChannel, but only on API 26+ because
            // the NotificationChannel class is new and not in the support library
            String name = "default";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            channel.enableLights(true);
            channel.setLightColor(R.color.colorAccent);
            channel.enableVibration(true);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            notificationManager.createNotificationChannel(channel);
        }
    }
}
