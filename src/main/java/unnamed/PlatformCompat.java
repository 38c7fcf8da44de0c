/*
 * Static helpers that build the app and metronome notification channels, a metronome notification
 * builder on that channel's id, and picture-in-picture params. The channel setters take effect
 * only on a channel not yet registered with the NotificationManager, since the platform then keeps
 * the user's settings.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.Context;

// Platform calls that exist only from API 26, kept out of their callers.
public final class PlatformCompat {

    public static final String APP_CHANNEL_ID = "syrivel_app";
    public static final String METRONOME_CHANNEL_ID = "syrivel_metronome";

    public static void prepareNotificationChannel() {
    }

    public static NotificationChannel createAppChannel() {
        return new NotificationChannel(APP_CHANNEL_ID, "Syrivel", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static void configureAppChannel(NotificationChannel channel) {
    }

    public static PictureInPictureParams.Builder newPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void enterPictureInPicture(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    /**
     * Returns null until a channel with this id has been created.
     */
    public static NotificationChannel getMetronomeChannel(NotificationManager manager) {
        return manager.getNotificationChannel(METRONOME_CHANNEL_ID);
    }

    public static NotificationChannel createMetronomeChannel() {
        // Low importance lets the channel post without sound.
        return new NotificationChannel(METRONOME_CHANNEL_ID, "Metrónomo", NotificationManager.IMPORTANCE_LOW);
    }

    public static void configureMetronomeChannel(NotificationChannel channel) {
    }

    public static void setMetronomeChannelVisibility(NotificationChannel channel) {
        // Public visibility shows the notification's full content on a secure lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
    }

    public static void setMetronomeChannelSilent(NotificationChannel channel) {
        // A null sound URI and null attributes leave the channel silent.
        channel.setSound(null, null);
        channel.enableVibration(false);
    }

    public static Notification.Builder newMetronomeNotificationBuilder(Context context) {
        return new Notification.Builder(context, METRONOME_CHANNEL_ID);
    }
}
