/*
 * Connects the app to two native features through the messenger passed to configureChannels:
 * picture-in-picture and the metronome foreground service. The "syrivel/pip" handler stores the
 * auto-enter flag and refreshes the activity's PiP params. The "syrivel/metronome" handler starts
 * or stops MetronomeService. Events go back the other way: PiP mode changes go out through
 * pipListener, and notification button taps go out through the static
 * MetronomeService.metronomeListener. autoEnterEnabled is the state shared by the handler,
 * buildPipParams and onUserLeaveHint.
 */
package com.syrivel.syrivel_mobile;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;

import unnamed.BaseActivity;
import unnamed.MessengerHolder;
import unnamed.PipChannel;
import unnamed.PipCompat31;
import unnamed.PlatformCompat;
import unnamed.TypedHolder;

public final class MainActivity extends BaseActivity {

    public static final int NONE = 0;

    public boolean autoEnterEnabled;
    public PipChannel pipListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notification channels exist only from API 26, so older versions skip creating the app
        // channel.
        if (Build.VERSION.SDK_INT >= 26) {
            PlatformCompat.prepareNotificationChannel();
            NotificationChannel channel = PlatformCompat.createAppChannel();
            PlatformCompat.configureAppChannel(channel);
            getSystemService(NotificationManager.class).createNotificationChannel(channel);
        }
    }

    @Override
    public void configureChannels(MessengerHolder messenger) {
        // The MIDI plug-in registers its own channels.
        new TypedHolder(this, messenger);
        pipListener = new PipChannel(messenger, "syrivel/pip");
        pipListener.setCallHandler((call, result) -> {
            // Any method other than setAutoEnter gets notImplemented and leaves the flag
            // unchanged.
            if (!"setAutoEnter".equals(call.method)) {
                result.notImplemented();
                return;
            }
            // Only a Boolean true enables auto-enter; null or an argument of any other type
            // disables it.
            autoEnterEnabled = Boolean.TRUE.equals(call.arguments);
            // Pushing fresh params matters from API 31, where the flag is stored inside the
            // params; on 26 to 30 onUserLeaveHint reads the field instead.
            if (Build.VERSION.SDK_INT >= 26) setPictureInPictureParams(buildPipParams());
            result.success(null);
        });
        PipChannel metronome = new PipChannel(messenger, "syrivel/metronome");
        metronome.setCallHandler((call, result) -> {
            // One explicit intent serves both branches: start adds the text and optional playing
            // extras, while stop only needs the target component.
            Intent intent = new Intent(this, MetronomeService.class);
            if ("start".equals(call.method)) {
                intent.putExtra("text", (String) call.argument("text"));
                Object playing = call.argument("playing");
                // When playing is absent the extra is left out, so the service falls back to its
                // default of true.
                if (playing != null) intent.putExtra("playing", (Boolean) playing);
                if (Build.VERSION.SDK_INT >= 26) startForegroundService(intent);
                else startService(intent);
            } else if ("stop".equals(call.method)) {
                stopService(intent);
            } else {
                result.notImplemented();
                return;
            }
            result.success(null);
        });
        // Each notification button reaches the messenger as an "action" call whose argument is the
        // service's action string, "toggle" or "stop".
        MetronomeService.metronomeListener = action -> metronome.invoke("action", action, null);
    }

    public PictureInPictureParams buildPipParams() {
        // Returns null below API 26, so callers must check for it.
        if (Build.VERSION.SDK_INT < 26) return null;
        // Relación de aspecto 9:16 (vertical).
        PictureInPictureParams.Builder builder =
            PlatformCompat.newPipParamsBuilder().setAspectRatio(new Rational(9, 16));
        // The auto-enter setting is applied to the params only from API 31.
        if (Build.VERSION.SDK_INT >= 31) {
            PipCompat31.setAutoEnterEnabled(builder, autoEnterEnabled);
            PipCompat31.applyDefaults(builder);
        }
        return builder.build();
    }

    // --- PiP manual nativo (Android 8 a 11) ---------------------------------
    // Entramos a PiP cuando el usuario sale de la app con el auto-enter activo.

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (!autoEnterEnabled) return;
        // Manual entry covers API 26 through 30 only, since from 31 entry is driven by the params
        // and below 26 there is no params API.
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 31) return;
        PictureInPictureParams params = buildPipParams();
        if (params != null) PlatformCompat.enterPictureInPicture(this, params);
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration config) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, config);
        // The null check covers a mode change that arrives before configureChannels has run.
        if (pipListener != null) pipListener.invoke("changed", isInPictureInPictureMode, null);
    }
}
