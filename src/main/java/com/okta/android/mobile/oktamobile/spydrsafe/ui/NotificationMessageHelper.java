package com.okta.android.mobile.oktamobile.spydrsafe.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.okta.android.mobile.oktamobile.sandbox.R;
import com.okta.android.mobile.oktamobile.utilities.DeviceInfoCollector;
import com.okta.lib.android.common.utilities.Log;

import javax.inject.Inject;

/**
 * This class helps in building notifications for device trust
 */

public class NotificationMessageHelper {
    /**
     * Log tag taken from the simple class name.
     */
    private static final String TAG = NotificationMessageHelper.class.getSimpleName();

    /**
     * Used for strings, colors and system services, so it must be set before any method runs.
     */
    Context context;

    /**
     * Field-injected after the constructor runs, so it is still null inside the constructor; both
     * channel setup methods dereference it.
     */
    @Inject
    DeviceInfoCollector deviceInfoCollector;

    @Inject
    public NotificationMessageHelper(Context context) {
        this.context = context;
    }

    /**
     * Set up the device trust notification channel
     * (importance is set to LOW)
     */
    public void setupDeviceTrustNotificationChannel() {
        // Notification channels exist only from API 26 (O). Below that, importance and lock-screen
        // visibility come from the builder's priority and visibility instead.
        if (!deviceInfoCollector.isApiLevelHighEnough(Build.VERSION_CODES.O)) {
            Log.d(TAG, "No need to setup notification channel on older devices");
            return;
        }

        // Builders refer to this channel by its id string, so "dt" must match the id passed to
        // NotificationCompat.Builder, as getDeviceTrustPersistentNotification does.
        final String dtNotifChannelId = "dt";
        final String dtNotifChannelName = context.getString(R.string.dt_notif_title);
        String dtNotifChannelDescription = context.getString(R.string.dt_notif_channel_description);
        // LOW importance shows the notification without sound or heads-up.
        int dtNotifChannelImportance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel dtNotifChannel =
                new NotificationChannel(dtNotifChannelId, dtNotifChannelName,
                        dtNotifChannelImportance);

        // default to just set lock screen visibility to private
        dtNotifChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        dtNotifChannel.setShowBadge(true);

        dtNotifChannel.setDescription(dtNotifChannelDescription);
        NotificationManager notifManager = context.getSystemService(NotificationManager.class);
        // Creating a channel whose id already exists does not reset importance or other settings
        // the user changed; only name and description are updated.
        notifManager.createNotificationChannel(dtNotifChannel);
    }

    /**
     * Set up the OMM notification channel
     */
    public void setupOMMNotificationChannel() {
        if (!deviceInfoCollector.isApiLevelHighEnough(Build.VERSION_CODES.O)) {
            Log.d(TAG, "No need to setup notification channel on older devices");
            return;
        }

        // Callers must pass "omm" as the channel string to post on this channel.
        final String ommNotifChannelId = "omm";
        final String ommNotifChannelName = context.getString(R.string.mdm_notif_channel_title);
        String ommNotifChannelDescription = context.getString(R.string.mdm_notif_channel_description);
        // HIGH importance lets notifications on this channel make sound and appear as heads-up on
        // O and later.
        int ommNotifChannelImportance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel ommNotifChannel =
                new NotificationChannel(ommNotifChannelId, ommNotifChannelName,
                        ommNotifChannelImportance);

        // lock screen visibility is public
        ommNotifChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        ommNotifChannel.setShowBadge(true);

        // Same creation rule as the device trust channel: re-running this does not override user
        // changes to the existing "omm" channel.
        ommNotifChannel.setDescription(ommNotifChannelDescription);
        NotificationManager notifManager = context.getSystemService(NotificationManager.class);
        notifManager.createNotificationChannel(ommNotifChannel);
    }

    /**
     * Creates a notification to show the user
     *
     * @param title Title of what the notification is for
     * @param message Message indicating what the user can do
     * @param pendingIntent Handle to be called that functions as launching the activity
     * @return a notification in support of backwards compatibility with older OS versions
     */
    private Notification getPublicNotification(String title, String message,
            PendingIntent pendingIntent, String channel) {
        // PRIORITY_MAX and VISIBILITY_PUBLIC only take effect below O. From O on, the channel's
        // importance and lock-screen setting decide. Auto-cancel removes the notification when the
        // user taps it.
        NotificationCompat.Builder notifBuilder =
                new NotificationCompat.Builder(context, channel)
                        .setSmallIcon(R.drawable.ico_aura)
                        .setColor(context.getResources()
                                .getColor(R.color.bright_blue_semi_transparent))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setAutoCancel(true);

        // With a null intent the notification has no tap action.
        if (null != pendingIntent) {
            notifBuilder.setContentIntent(pendingIntent);
        }

        return notifBuilder.build();
    }

    /**
     * Syntax sugar to call getPersistentNotification using PRIORITY_MAX and VISIBILITY_PRIVATE
     * @see #getPersistentNotification(String, String, PendingIntent, int, String, int)
     */
    public Notification getPersistentNotification(String title, String message,
            PendingIntent pendingIntent, String channel) {
        // Uses PRIORITY_MAX plus the private lock-screen visibility of the next overload.
        return getPersistentNotification(title, message, pendingIntent,
                NotificationCompat.PRIORITY_MAX, channel);
    }

    /**
     * Syntax sugar to call getPersistentNotification using VISIBILITY_PRIVATE
     * @see #getPersistentNotification(String, String, PendingIntent, int, String, int)
     */
    public Notification getPersistentNotification(String title, String message,
            PendingIntent pendingIntent, int priority, String channel) {
        // VISIBILITY_PRIVATE shows only a redacted version on a secure lock screen.
        return getPersistentNotification(title, message, pendingIntent, priority, channel,
                NotificationCompat.VISIBILITY_PRIVATE);
    }

    /**
     * Creates a persistent notification to show the user
     *
     * @param title Title of what the notification is for
     * @param message Message indicating what the user can do
     * @param pendingIntent PendingIntent to be called that functions as launching the activity
     * @param priority One of NotificationCompat.PRIORITY_* constants
     * @param lockScreenVisibility One of NotificationCompat.VISIBILITY_* constants
     * @return a notification in support of backwards compatibility with older OS versions
     */
    public Notification getPersistentNotification(String title, String message,
            PendingIntent pendingIntent, int priority, String channel, int lockScreenVisibility) {
        // setOngoing keeps the user from swiping it away, so it stays until cancelled with the
        // same id, for example through dismissNotification.
        NotificationCompat.Builder notifBuilder =
                new NotificationCompat.Builder(context, channel)
                        .setSmallIcon(R.drawable.ico_aura)
                        .setColor(context.getResources()
                                .getColor(R.color.bright_blue_semi_transparent))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setOngoing(true)
                        .setPriority(priority)
                        .setVisibility(lockScreenVisibility);

        if (null != pendingIntent) {
            notifBuilder.setContentIntent(pendingIntent);
        }

        return notifBuilder.build();
    }

    /**
     * Creates a persistent notification to show the user
     *
     * @param title Title of what the notification is for
     * @param message Message indicating what the user can do
     * @return a notification in support of backwards compatibility with older OS versions
     */
    public Notification getDeviceTrustPersistentNotification(String title, String message,
            String messageBody, int priority) {
        // Always posts on the fixed "dt" channel with no tap action. message is the collapsed
        // text; messageBody is shown only when expanded.
        NotificationCompat.Builder notifBuilder =
                new NotificationCompat.Builder(context, "dt")
                        .setSmallIcon(R.drawable.ico_aura)
                        .setColor(context.getResources()
                                .getColor(R.color.bright_blue_semi_transparent))
                        .setContentTitle(title)
                        .setContentText(message)
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(messageBody))
                        .setOngoing(true)
                        .setPriority(priority)
                        .setVisibility(NotificationCompat.VISIBILITY_PRIVATE);

        return notifBuilder.build();
    }

    /**
     * Helper method to show a basic "pop-up" notification
     * A pop-up notification is one that has VISIBILITY_PUBLIC and is removed as soon as the user
     * interacts with it
     *
     * @param requestCode Id of the message alert
     * @param title Title of the message alert
     * @param message The body of the message alert
     */
    public void show(int requestCode, String title, String message, String channel) {
        // requestCode is the notification id, so a second show with the same code replaces the
        // earlier notification.
        NotificationManager mNotifyMgr =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(requestCode, getPublicNotification(title, message, null,
                channel));
    }

    /**
     * Shows persistent notification for the user
     */
    public void showPersistentNotification(int requestCode, String title, String message,
            PendingIntent pendingIntent, String channel) {
        NotificationManager mNotifyMgr =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Ongoing, so it is removed only by dismissNotification with the same requestCode.
        mNotifyMgr.notify(requestCode, getPersistentNotification(title, message, pendingIntent,
                channel));
    }

    /**
     * Shows a notification in the "heads up" style (aka has VISIBILITY_SECRET and
     * PRIORITY_MAX)
     */
    public void showPersistentPeekNotification(int requestCode, String title, String message,
            PendingIntent pendingIntent, String channel) {
        NotificationManager mNotifyMgr =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // VISIBILITY_SECRET hides it from the secure lock screen entirely.
        mNotifyMgr.notify(requestCode, getPersistentNotification(title, message, pendingIntent,
                NotificationCompat.PRIORITY_MAX, channel, NotificationCompat.VISIBILITY_SECRET));
    }

    /**
     * Cancels the notification posted with this id; an id with nothing posted has no effect.
     */
    public void dismissNotification(int requestCode) {
        NotificationManager notificationMgr =
                (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationMgr != null) {
            notificationMgr.cancel(requestCode);
        }
    }
}
