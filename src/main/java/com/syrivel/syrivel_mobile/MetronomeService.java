/*
 * Foreground service that keeps a metronome media notification showing and holds a partial wake
 * lock while the metronome plays. A start intent carries one of two things. If it carries a button
 * action, that action is forwarded to the static metronomeListener. Otherwise its text and playing
 * extras are used to rebuild and repost the notification. The wake lock is acquired when playing
 * and released on pause, on destroy, or when its timeout lapses.
 */
package com.syrivel.syrivel_mobile;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import unnamed.ForegroundServiceCompat;
import unnamed.MetronomeActionListener;
import unnamed.PlatformCompat;

public final class MetronomeService extends Service {

    /**
     * Non-reference-counted once acquired, so a single release frees it however many starts came
     * in.
     */
    public PowerManager.WakeLock wakeLock;
    // Receptor de las acciones de la notificación (toggle / stop).
    public static MetronomeActionListener metronomeListener;

    @Override
    public IBinder onBind(Intent intent) { return null; }

    @Override
    public void onDestroy() {
        // The isHeld check also covers a timed acquire that has already expired.
        if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
        wakeLock = null;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent has no action and falls through to a plain start with default text and
        // playing set to true.
        String action = (intent != null) ? intent.getAction() : null;
        // Botones de la notificación: sólo avisan al receptor, no repostean
        // la notificación.
        if ("syrivel.metronome.TOGGLE".equals(action)) {
            // Reading the static into a local once keeps the null check and the call on the same
            // value.
            MetronomeActionListener l = metronomeListener;
            if (l != null) l.onAction("toggle");
            // Returns without reposting, so the title and buttons stay as they were until the app
            // sends a new start.
            return START_NOT_STICKY;
        }
        if ("syrivel.metronome.STOP".equals(action)) {
            MetronomeActionListener l = metronomeListener;
            if (l != null) l.onAction("stop");
            // Stop also ends the service, and onDestroy then releases the wake lock.
            stopSelf();
            return START_NOT_STICKY;
        }

        String text = (intent != null) ? intent.getStringExtra("text") : null;
        if (text == null) text = "Metrónomo";
        // A missing extra defaults to true, and a null intent also counts as playing.
        boolean playing = (intent == null) || intent.getBooleanExtra("playing", true);

        NotificationManager nm = getSystemService(NotificationManager.class);

        // The channel is created only when it does not already exist.
        if (Build.VERSION.SDK_INT >= 26 && PlatformCompat.getMetronomeChannel(nm) == null) {
            PlatformCompat.prepareNotificationChannel();
            NotificationChannel channel = PlatformCompat.createMetronomeChannel();
            PlatformCompat.configureMetronomeChannel(channel);
            PlatformCompat.setMetronomeChannelVisibility(channel);
            PlatformCompat.setMetronomeChannelSilent(channel);
            nm.createNotificationChannel(channel);
        }

        int pendingIntentFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent open =
            PendingIntent.getActivity(this, 0, getPackageManager().getLaunchIntentForPackage(getPackageName()), pendingIntentFlags);
        // Request codes 1 and 2, together with different actions, keep the toggle and stop intents
        // apart.
        PendingIntent toggle = PendingIntent.getService(this, 1,
            new Intent(this, MetronomeService.class).setAction("syrivel.metronome.TOGGLE"), pendingIntentFlags);
        PendingIntent stop = PendingIntent.getService(this, 2,
            new Intent(this, MetronomeService.class).setAction("syrivel.metronome.STOP"), pendingIntentFlags);

        Notification.Builder b = (Build.VERSION.SDK_INT >= 26)
            ? PlatformCompat.newMetronomeNotificationBuilder(this)
            : new Notification.Builder(this);

        // Action order matters: index 0 is toggle and 1 is stop, matching
        // setShowActionsInCompactView(0, 1) below.
        b.setSmallIcon(R.drawable.ic_stat_metronome)
            .setContentTitle(playing ? "Metrónomo sonando" : "Metrónomo en pausa")
            .setContentText(text)
            .setContentIntent(open)
            // Activo mientras suena: el usuario no la descarta; STOP mata el servicio.
            .setOngoing(playing)
            .setOnlyAlertOnce(true)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .setCategory(Notification.CATEGORY_TRANSPORT)
            .addAction(new Notification.Action.Builder(null, playing ? "Pausa" : "Reanudar", toggle).build())
            .addAction(new Notification.Action.Builder(null, "Detener", stop).build());

        // MediaStyle: tarjeta de medios con ambas acciones en la vista compacta.
        b.setStyle(new Notification.MediaStyle().setShowActionsInCompactView(0, 1));

        Notification n = b.build();

        // Below API 29 the notification is posted under the fixed id 4210, and each later start
        // reuses that id, so the notification is updated in place.
        if (Build.VERSION.SDK_INT >= 29) {
            ForegroundServiceCompat.startMediaForeground(this, n);
        } else {
            startForeground(4210, n);
        }

        if (playing) {
            // A new lock is acquired only when none is held, so repeated starts while playing
            // don't stack locks.
            if (wakeLock == null || !wakeLock.isHeld()) {
                PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "syrivel:metronome");
                wakeLock.setReferenceCounted(false);
                // The timeout is 3 × 60 × 60 × 1000 = 10,800,000 ms, so the lock lapses on its own
                // if no pause or stop arrives.
                wakeLock.acquire(3L * 60L * 60L * 1000L);
            }
        } else {
            // Pausing drops the lock so the CPU may sleep while the notification stays up.
            if (wakeLock != null && wakeLock.isHeld()) wakeLock.release();
            wakeLock = null;
        }
        // The system does not recreate the service after killing it.
        return START_NOT_STICKY;
    }

    // App cerrada desde recientes: detenemos el metrónomo.
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        MetronomeActionListener l = metronomeListener;
        // The app is told to stop before the service shuts down, just as with the stop button.
        if (l != null) l.onAction("stop");
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }
}
