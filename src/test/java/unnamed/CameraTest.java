/*
 * Exercises three camera pieces on Robolectric's shadowed CameraManager: a per-camera availability
 * monitor, a holder that links dual-camera processing edges to an output consumer, and session and
 * output-config builders. Each test drives its subject through its own calls and then reads back
 * the status, the collected outputs or the shadow log. The assertions therefore pin down ordering,
 * link-once rules and failure handling.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.StatusDefaults.*;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.util.Size;
import java.util.*;
import java.util.concurrent.CancellationException;
import kotlinx.coroutines.Dispatchers;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLog;

/**
 * Robolectric supplies the application context and the CameraManager shadow, whose addCamera and
 * removeCamera calls fire the availability callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Test
    public void availabilityMonitor() {
        CameraManager cm = RuntimeEnvironment.getApplication().getSystemService(CameraManager.class);
        CameraCharacteristics ch = ShadowCameraCharacteristics.newCameraCharacteristics();
        // The unconfined dispatcher runs callbacks inline, so a status read right after a shadow
        // call already reflects that change; the monitor watches camera id "0".
        CameraDeviceMonitor m = new CameraDeviceMonitor(() -> cm, new CameraThreadConfig(Dispatchers.getUnconfined()), "0", new StatusProvider());
        // The list starts with the status from before any camera exists, which must be INITIAL.
        List<StatusDefaults> seen = new ArrayList<>(List.of(m.statusCollector.getValue()));
        shadowOf(cm).addCamera("0", ch);
        seen.add(m.statusCollector.getValue());
        shadowOf(cm).removeCamera("0");
        seen.add(m.statusCollector.getValue());
        // Adding camera "1" must leave the status at UNAVAILABLE because only "0" is watched.
        shadowOf(cm).addCamera("1", ch);
        seen.add(m.statusCollector.getValue());
        // Calling close twice must not throw, and after close, re-adding "0" no longer changes the
        // status.
        m.close();
        m.close();
        shadowOf(cm).addCamera("0", ch);
        seen.add(m.statusCollector.getValue());
        assertEquals(List.of(INITIAL, AVAILABLE, UNAVAILABLE, UNAVAILABLE, UNAVAILABLE), seen);
    }

    @Test
    public void dualCameraOutputEdge() throws Exception {
        List<Object> outs = new ArrayList<>();
        CameraHandle c1 = new CameraHandle() {}, c2 = new CameraHandle() {};
        // Each output reaching the consumer is appended to outs, so its size counts delivered
        // surfaces.
        TypedHolder h = new TypedHolder(c1, c2, outs::add);
        Size s1 = new Size(640, 480), s2 = new Size(320, 240);
        Rect r1 = new Rect(0, 0, 4, 3), r2 = new Rect(1, 1, 2, 2);
        ProcessingEdge in1 = new ProcessingEdge(new StreamSpec(s1), true), in2 = new ProcessingEdge(new StreamSpec(s2), false);
        ProcessingEdge out = new ProcessingEdge(new StreamSpec(s1), false);
        // The key pairs one config per camera; only the first config's 34 reappears in the
        // delivered Output.
        Map.Entry<?, ?> e = Map.entry(new EdgeConfigPair(new EdgeConfig(r1, 90, true, 34), new EdgeConfig(r2, 180, false, 35)), out);
        h.linkOutputEdge(c1, c2, in1, in2, e);
        // Completing the pending surface future triggers delivery; until this line outs stays
        // empty.
        out.getPendingSurface().future.set("surface");
        // Each transform takes its size from its input edge and its crop, rotation and mirroring
        // from its config; only the primary side carries camera c1.
        assertEquals(List.of(new EdgeOutputStep.Output("surface", 34, new EdgeTransform(s1, r1, c1, 90, true), new EdgeTransform(s2, r2, null, 180, false))), outs);
        // A second link of the same output edge must fail with this exact message.
        assertEquals("Consumer can only be linked once.", assertThrows(IllegalStateException.class, () -> h.linkOutputEdge(c1, c2, in1, in2, e)).getMessage());
        Throwable[] err = new Throwable[1];
        // Linking in2 as an output from another thread must also throw, and in2 must stay unlinked
        // afterwards.
        Thread t = new Thread(() -> err[0] = assertThrows(IllegalStateException.class, () -> h.linkOutputEdge(c1, c2, in1, in2, Map.entry(e.getKey(), in2))));
        t.start();
        t.join();
        assertNotNull(err[0]);
        assertFalse(in2.getConsumerLinked());
        ProcessingEdge cancelled = new ProcessingEdge(new StreamSpec(s1), false);
        h.linkOutputEdge(c1, c2, in1, in2, Map.entry(e.getKey(), cancelled));
        // A cancelled surface future delivers nothing, so outs stays at 1, and the
        // CancellationException is logged under the DualSurfaceProcessorNode tag.
        cancelled.getPendingSurface().future.cancel(false);
        assertEquals(1, outs.size());
        assertTrue(ShadowLog.getLogsForTag("DualSurfaceProcessorNode").stream().anyMatch(l ->
                l.msg.startsWith("Failed to set up output surface of") && l.throwable instanceof CancellationException));
    }

    @Test
    public void cameraSessionSetup() {
        SessionExecutor ex = new SessionExecutor() {};
        SessionRequest req = new SessionRequest() {};
        StreamSpec ss = new StreamSpec(new Size(1, 1));
        // Camera ids map to a mode through the Map lookup: "0" gives "single" and any other id
        // gives null.
        CameraState state = new CameraState(Map.of("0", "single")::get);
        Map<?, ?> m1 = Map.of("a", 1), m2 = Map.of();
        // For camera "0" the setup keeps the request, the executor, the record's 2 and both maps,
        // and reports supported as true.
        assertEquals(new SessionSetup(req, ex, 2, m1, m2, null, ss, true), new TypedHolder(ex, new CameraRecord(2, "0"), null, state, ss).createSession(req, m1, m2));
        // Camera "1" has no mode in the state lookup, so supported is false.
        assertFalse(new TypedHolder(ex, new CameraRecord(2, "1"), null, state, ss).createSession(req, m1, m2).getSupported());
        TypedHolder b = new TypedHolder();
        SurfaceHandle sh = new SurfaceHandle() {};
        DynamicRangeSpec dr = new DynamicRangeSpec();
        b.primary = sh;
        b.secondary = List.of();
        b.tertiary = 1;
        b.quaternary = 2;
        b.quinary = dr;
        // build gathers the five builder fields into an OutputConfigValue in the same order.
        assertEquals(new OutputConfigValue(sh, List.of(), 1, 2, dr), b.build());
        b.primary = null;
        b.tertiary = null;
        // With two required fields null, build names both missing properties in one message, in
        // field order.
        assertEquals("Missing required properties: surface mirrorMode", assertThrows(IllegalStateException.class, b::build).getMessage());
    }
}
