/*
 * Runs the main activity under Robolectric and drives its platform channels the way Dart would.
 * call invokes a method through PipChannel and records each answer in replies: a success as its
 * result, an error as its code, and a missing handler as notImplemented. It then idles the main
 * looper so that queued replies arrive. listenOnDart installs a handler that logs each call from
 * the activity to Dart as method and arguments in dartCalls and answers null. Each test gets a
 * fresh activity from launch, and both lists start empty because JUnit creates a new instance for
 * every test.
 */
package com.syrivel.syrivel_mobile;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.Rational;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import unnamed.PipChannel;
import unnamed.PlatformCompat;
import unnamed.ResultSink;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private MainActivity activity;
    private final List<Object> replies = new ArrayList<>();
    private final List<Object> dartCalls = new ArrayList<>();

    @Before
    public void launch() {
        // setup drives the activity from create through resume, so the channels and the
        // notification channel exist before each test body runs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void call(String channel, String method, Object arguments) {
        new PipChannel(activity.dart, channel).invoke(method, arguments, new ResultSink() {
            public void success(Object result) { replies.add(result); }
            public void error(String code, String message, Object details) { replies.add(code); }
            public void notImplemented() { replies.add("notImplemented"); }
        });
        // Idling runs everything posted to the main looper, so replies delivered asynchronously
        // are recorded before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private void listenOnDart(String channel) {
        new PipChannel(activity.dart, channel).setCallHandler((call, result) -> {
            dartCalls.add(call.method + " " + call.arguments);
            result.success(null);
        });
    }

    private Map<String, Object> startArgs(String text, boolean playing) {
        Map<String, Object> args = new HashMap<>();
        args.put("text", text);
        args.put("playing", playing);
        return args;
    }

    @Test
    public void launchMakesAppChannelAndRegistersPlatformChannels() {
        assertNotNull(activity.getSystemService(NotificationManager.class).getNotificationChannel(PlatformCompat.APP_CHANNEL_ID));
        call("syrivel/midi", "listDevices", null);
        call("syrivel/midi/events", "listen", null);
        call("syrivel/pip", "setAutoEnter", false);
        call("syrivel/metronome", "stop", null);
        call("syrivel/metronome", "other", null);
        // The expected order follows the calls: listDevices gives an empty list, the next three
        // succeed with null, and the unknown metronome method is notImplemented.
        assertEquals(Arrays.asList(Collections.emptyList(), null, null, null, "notImplemented"), replies);
    }

    @Test
    public void setAutoEnterBuildsNineBySixteenParams() {
        call("syrivel/pip", "setAutoEnter", true);
        assertTrue(activity.autoEnterEnabled);
        PictureInPictureParams params = activity.buildPipParams();
        // A 9/16 ratio is portrait: width 9 over height 16.
        assertEquals(new Rational(9, 16), params.getAspectRatio());
        assertTrue(params.isAutoEnterEnabled());
        // From API 31 the params enter PiP, not the leave hint.
        activity.onUserLeaveHint();
        assertFalse(activity.isInPictureInPictureMode());
        // Turning the flag off must clear the params' auto-enter flag too, not just the field.
        call("syrivel/pip", "setAutoEnter", false);
        assertFalse(activity.autoEnterEnabled);
        assertFalse(activity.buildPipParams().isAutoEnterEnabled());
    }

    @Test
    public void leaveHintEntersPipOnApi30OnlyWhenEnabled() {
        // SDK_INT is set to 30 so onUserLeaveHint has to enter PiP itself, and only after
        // auto-enter is turned on.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            activity.onUserLeaveHint();
            assertFalse(activity.isInPictureInPictureMode());
            call("syrivel/pip", "setAutoEnter", true);
            activity.onUserLeaveHint();
            assertTrue(activity.isInPictureInPictureMode());
        } finally {
            // The restore value is hard-coded to 35, so it must match the SDK level the tests run
            // at; finally restores it even when an assertion fails.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void pipModeChangesReachDart() {
        listenOnDart("syrivel/pip");
        activity.onPictureInPictureModeChanged(true, new Configuration());
        activity.onPictureInPictureModeChanged(false, new Configuration());
        // Each mode change becomes one changed call carrying the boolean, in call order.
        assertEquals(Arrays.asList("changed true", "changed false"), dartCalls);
    }

    @Test
    public void metronomeStartPausesAndStops() {
        call("syrivel/metronome", "start", startArgs("120 bpm", true));
        // The shadow only records the started service, so the test builds the service from that
        // intent and runs onStartCommand itself.
        Intent started = shadowOf(activity).getNextStartedService();
        ServiceController<MetronomeService> controller = Robolectric.buildService(MetronomeService.class, started).create().startCommand(0, 1);
        MetronomeService service = controller.get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(4210, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK, service.getForegroundServiceType());
        assertEquals("Metrónomo sonando", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("120 bpm", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Pausa", n.actions[0].title.toString());
        assertEquals("Detener", n.actions[1].title.toString());
        // While playing, the service holds a wake lock.
        assertTrue(service.wakeLock.isHeld());

        // A null text with playing false must fall back to the plain title as the text and turn
        // the first action into Reanudar.
        call("syrivel/metronome", "start", startArgs(null, false));
        // withIntent reuses the same service instance, so this second start updates it instead of
        // creating another.
        controller.withIntent(shadowOf(activity).getNextStartedService()).startCommand(0, 2);
        n = shadowOf(service).getLastForegroundNotification();
        assertEquals("Metrónomo en pausa", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Metrónomo", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Reanudar", n.actions[0].title.toString());
        // Pausing clears the wake lock field to null rather than merely leaving it unheld.
        assertNull(service.wakeLock);

        call("syrivel/metronome", "stop", null);
        assertEquals(MetronomeService.class.getName(), shadowOf(activity).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void notificationActionsAndTaskRemovalReachDart() {
        listenOnDart("syrivel/metronome");
        // Each action intent builds a separate service: TOGGLE leaves it running, while STOP makes
        // it stop itself.
        MetronomeService toggled = Robolectric.buildService(MetronomeService.class, new Intent("syrivel.metronome.TOGGLE")).create().startCommand(0, 1).get();
        assertFalse(shadowOf(toggled).isStoppedBySelf());
        MetronomeService stopped = Robolectric.buildService(MetronomeService.class, new Intent("syrivel.metronome.STOP")).create().startCommand(0, 1).get();
        assertTrue(shadowOf(stopped).isStoppedBySelf());
        // Removing the task stops the toggled service too and sends a second stop action.
        toggled.onTaskRemoved(null);
        assertTrue(shadowOf(toggled).isStoppedBySelf());
        // The queued Dart calls arrive only on idle: first the toggle, then one stop from the STOP
        // intent and one from the task removal.
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("action toggle", "action stop", "action stop"), dartCalls);
    }
}
