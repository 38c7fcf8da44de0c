/*
 * Runs the app's main activity on Robolectric with a fake platform MIDI service and checks its two
 * channels. One is a method channel for listing, opening and closing devices; the other is an
 * event channel that turns incoming MIDI bytes into maps. The fake service is a pair of dynamic
 * proxies whose output port is a named pipe. Bytes the test writes to the pipe are read by the
 * app's port reader and posted to the main looper. Events reach a handler on the app's dart
 * messenger, which decodes them with the shared codec.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.midi.IMidiDeviceOpenCallback;
import android.media.midi.IMidiDeviceServer;
import android.media.midi.IMidiManager;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import com.syrivel.syrivel_mobile.MainActivity;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MidiBridgeTest {
    /**
     * Holds the named pipe for each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Event payloads the events handler received, or "off main" for any delivered off the main
     * thread.
     */
    final List<Object> got = new ArrayList<>();
    /**
     * Names of the closeDevice calls the fake service received.
     */
    final List<String> closed = new ArrayList<>();
    /**
     * The test's own handle on the pipe, set when the app opens the output port; midi writes
     * packets through it.
     */
    RandomAccessFile port;

    // The app, with a MIDI service of two devices (7 named, its output port a fifo; 8 nameless) or none.
    MainActivity app(boolean midi) throws Exception {
        // The system service is set before setup creates the activity, so the app finds the fake
        // MidiManager.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class);
        if (midi) {
            File fifo = new File(tmp.getRoot(), "port");
            // mkfifo creates a named pipe, so the app's reads of the port wait until the test
            // writes.
            new ProcessBuilder("mkfifo", fifo.getPath()).start().waitFor();
            Bundle named = new Bundle();
            named.putString("name", "Teclado");
            // Device 7 has one input port, one output port and a name; device 8 has no ports and
            // an empty property bundle.
            MidiDeviceInfo[] infos = {new MidiDeviceInfo(1, 7, 1, 1, new String[] {"i"}, new String[] {"o"}, named, false, 0),
                new MidiDeviceInfo(1, 8, 0, 0, new String[0], new String[0], new Bundle(), false, 0)};
            // openOutputPort opens the pipe read-write, keeps the handle in port and hands its
            // descriptor to the app.
            IMidiDeviceServer server = proxy(IMidiDeviceServer.class, (m, a) -> m.equals("openOutputPort") ? (port = new RandomAccessFile(fifo, "rw")).getFD() : null);
            IMidiManager service = proxy(IMidiManager.class, (m, a) -> {
                // openDevice answers at once through the callback given as its third argument.
                if (m.equals("openDevice")) ((IMidiDeviceOpenCallback) a[2]).onDeviceOpened(server, new Binder());
                if (m.equals("closeDevice")) closed.add(m);
                return m.equals("getDevices") ? infos : null;
            });
            ((ShadowContextImpl) Shadow.extract(c.get().getBaseContext())).setSystemService("midi", new MidiManager(service));
        }
        MainActivity a = c.setup().get();
        // Checking the looper records whether each event is delivered on the main thread.
        a.dart.setHandler("syrivel/midi/events", (m, r) -> got.add(Looper.myLooper() == Looper.getMainLooper() ? envelope(m) : "off main"));
        return a;
    }

    interface Answer { Object on(String method, Object[] args) throws Exception; }

    static <T> T proxy(Class<T> type, Answer answer) {
        // Each method except asBinder goes to the answer; asBinder returns a fresh Binder.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
            (p, m, a) -> m.getName().equals("asBinder") ? new Binder() : answer.on(m.getName(), a)));
    }

    /**
     * A null message marks end of stream, and an error envelope becomes "error " plus its code.
     */
    static Object envelope(ByteBuffer m) {
        try {
            return m == null ? "end" : ChannelsTest.C.decodeEnvelope(m);
        } catch (EnvelopeException e) {
            return "error " + e.code;
        }
    }

    /**
     * Idling the main looper lets the reply arrive before r.get(0) reads it.
     */
    static Object call(MainActivity a, String channel, String method, Object args) {
        ChannelsTest.Replies r = new ChannelsTest.Replies();
        new PipChannel(a.dart, channel).invoke(method, args, r);
        shadowOf(Looper.getMainLooper()).idle();
        return r.get(0);
    }

    // The device sends bytes (timestamp 1.5 ms); waits until its port read them and, if `posts`, the main looper got the event.
    void midi(boolean posts, int... bytes) throws Exception {
        // The packet is a leading 1, then the MIDI bytes, then the timestamp 1,500,000 ns (1.5 ms)
        // as 8 little-endian bytes.
        byte[] p = new byte[bytes.length + 9];
        p[0] = 1;
        for (int i = 0; i < bytes.length; i++) p[i + 1] = (byte) bytes[i];
        for (int i = 0; i < 8; i++) p[bytes.length + 1 + i] = (byte) (1_500_000L >> 8 * i);
        new FileOutputStream(port.getFD()).write(p);
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Polls at most 500 times, 10 ms apart, while the pipe still holds unread bytes or, when
        // an event is expected, while the main looper has nothing queued.
        for (int i = 0; i < 500 && (new FileInputStream(port.getFD()).available() > 0 || posts && main.isIdle()); i++) Thread.sleep(10);
        main.idle();
    }

    static Map<String, Object> event(String type, int note, int velocity, int channel) {
        // The helper fixes timestampMs at 1.5, matching the timestamp that midi writes.
        return Map.of("type", type, "note", note, "velocity", velocity, "channel", channel, "timestampMs", 1.5);
    }

    @Test
    public void listDevices() throws Exception {
        assertEquals(Collections.emptyList(), call(app(false), "syrivel/midi", "listDevices", null));
        // The nameless device 8 is listed under a default name.
        assertEquals(Arrays.asList(Map.of("id", 7, "name", "Teclado", "inputPortCount", 1, "outputPortCount", 1),
            Map.of("id", 8, "name", "Dispositivo MIDI", "inputPortCount", 0, "outputPortCount", 0)),
            call(app(true), "syrivel/midi", "listDevices", null));
    }

    @Test
    public void openAndCloseDevice() throws Exception {
        MainActivity none = app(false);
        // A missing deviceId gives bad_args, no service gives unavailable, and closeDevice with
        // nothing open replies null.
        assertEquals("error bad_args", call(none, "syrivel/midi", "openDevice", Map.of()));
        assertEquals("error unavailable", call(none, "syrivel/midi", "openDevice", Map.of("deviceId", 7)));
        assertEquals(null, call(none, "syrivel/midi", "closeDevice", null));
        MainActivity a = app(true);
        // Device 9 is not listed by the fake service, so opening it gives not_found.
        assertEquals("error not_found", call(a, "syrivel/midi", "openDevice", Map.of("deviceId", 9)));
        assertEquals(null, call(a, "syrivel/midi", "openDevice", Map.of("deviceId", 7)));
        call(a, "syrivel/midi/events", "listen", null);
        // Status 0x93 is a MIDI note-on, and its low nibble gives channel 3.
        midi(true, 0x93, 60, 100);
        assertEquals(Arrays.asList(event("noteon", 60, 100, 3)), got);
        assertEquals(null, call(a, "syrivel/midi", "closeDevice", null));
        // Closing forwards exactly one closeDevice to the service.
        assertEquals(Arrays.asList("closeDevice"), closed);
    }

    @Test
    public void midiBytesBecomeEvents() throws Exception {
        MainActivity a = app(true);
        call(a, "syrivel/midi", "openDevice", Map.of("deviceId", 7));
        call(a, "syrivel/midi/events", "listen", null);
        midi(true, 0x93, 60, 100);
        // 0x80 is note-off, and a note-on (0x90) with velocity 0 is also reported as noteoff.
        midi(true, 0x80, 60, 0);
        midi(true, 0x90, 60, 0);
        // 0xB1 is a control change on channel 1.
        midi(true, 0xB1, 7, 90);
        // A lone status byte and the pitch bend 0xE0 produce no event, so midi waits only for the
        // pipe to drain.
        midi(false, 0x90);
        midi(false, 0xE0, 1, 2);
        midi(true, 0x91, 61, 1);
        // After cancel the bytes are still read but nothing is delivered.
        call(a, "syrivel/midi/events", "cancel", null);
        midi(true, 0x93, 60, 100);
        assertEquals(Arrays.asList(event("noteon", 60, 100, 3), event("noteoff", 60, 0, 0), event("noteoff", 60, 0, 0),
            Map.of("type", "control", "controller", 7, "value", 90, "channel", 1, "timestampMs", 1.5),
            event("noteon", 61, 1, 1)), got);
    }

    @Test
    public void eventSinkDeliversOnlyWhileCurrent() throws Exception {
        MainActivity a = app(false);
        List<ResultCallback> sinks = new ArrayList<>();
        // Each listen hands the stream listener a new sink, and sinks collects them in order.
        new PendingReply(a.platform, "t").setStreamListener(new StreamListener() {
            public void onListen(Object args, ResultCallback sink) { sinks.add(sink); }
            public void onCancel(Object args) { }
        });
        a.dart.setHandler("t", (m, r) -> got.add(envelope(m)));
        call(a, "t", "listen", null);
        sinks.get(0).success(1);
        sinks.get(0).error("e", "m", null);
        // A second listen makes the new sink current, so the earlier sink no longer delivers.
        call(a, "t", "listen", null);
        sinks.get(0).success(2);
        sinks.get(1).endOfStream();
        // The first endOfStream sends one end marker; the repeat and the later success send
        // nothing.
        sinks.get(1).endOfStream();
        sinks.get(1).success(3);
        assertEquals(Arrays.asList(1, "error e", "end"), got);
    }
}
