/*
 * Drives media-player helpers without a real player. The helpers are listener adapters and
 * bindings that forward fixed arguments, a handler that releases four resources in order, an empty
 * sample stream, an event relay that shifts indices and posts to a handler, and a builder that
 * turns a tree of timed cue nodes into styled text and image cues. Callbacks append to the shared
 * log list, and each test asserts the exact log order.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Pair;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Shared record of callback arguments, cleared between sections of a test.
     */
    final List<Object> log = new ArrayList<>();

    @Test
    public void playerListeners() {
        ItemInfo item = new ItemInfo();
        PlaybackListener l = new PlaybackListener() {
            public void onStateChanged(Object s, int i) { log.add(s + ":" + i); }
            public void onItemChanged(ItemInfo it, int i) { log.add(it); log.add(i); }
            public void releaseAll() {}
        };
        // The adapter's last int selects the listener method: 0 goes to onStateChanged and 1 to
        // onItemChanged, each receiving the stored value and index.
        new ConsumerAdapter(new StateUpdate("TL"), 3, 0).accept(l);
        new ConsumerAdapter(item, 1, 1).accept(l);
        Listener lis = new Listener() {};
        Handler h = new Handler(Looper.getMainLooper());
        // The binding holds the source, listener, handler and 7, and passes all of them to each
        // target it accepts.
        ConsumerBinding b = new ConsumerBinding(new SourceRef("src", "key"), lis, h, 7);
        b.accept((ListenerTarget) (s, k, li, ha, i) -> log.add(List.of(s, k, li, ha, i)));
        // A second target sees the same 7, so accepting a target leaves the binding intact.
        b.accept((ListenerTarget) (s, k, li, ha, i) -> log.add(i));
        assertEquals(List.of("TL:3", item, 1, List.of("src", "key", lis, h, 7), 7), log);

        log.clear();
        SecondaryResource bad = () -> { log.add("x"); throw new IllegalStateException(); };
        PrimaryResource a = () -> log.add("a");
        TertiaryResource c = () -> log.add("c");
        QuaternaryResource d = () -> log.add("d");
        // Release runs the resources in order a, b, c, d.
        new ReleaseAllHandler(new ResourceSet(a, (SecondaryResource) () -> log.add("b"), c, d)).releaseAll();
        // When the second resource throws, release stops there: c and d are not reached and the
        // exception propagates.
        assertThrows(IllegalStateException.class, () -> new ReleaseAllHandler(new ResourceSet(a, bad, c, d)).releaseAll());
        assertEquals(List.of("a", "b", "c", "d", "a", "x"), log);

        log.clear();
        PlayerHandle p = new PlayerHandle() {
            public void dispatch(ErrorEvent e) { log.add(e); }
            public void stop() { log.add("stop"); }
        };
        // Id 10 dispatches an error event to the player, and id 3 stops it; only one of the two
        // id-3 calls logs, since the log holds a single "stop".
        new TaskDispatcher(10).handle(p);
        new TaskDispatcher(3).handle(p);
        new TaskDispatcher(3).runTask(p, null);
        ErrorEvent e = (ErrorEvent) log.get(0);
        assertEquals(List.of(e, "stop"), log);
        // The error event has type 2, code 1003 and a cause whose message reports the release
        // timeout.
        assertEquals(List.of(2, 1003, "Player release timed out."), List.of(e.type, e.errorCode, e.getCause().getMessage()));
    }

    @Test
    public void emptySampleStream() {
        EmptySampleStream s = new EmptySampleStream();
        DecoderInputBuffer buf = new DecoderInputBuffer();
        // readData returns -4 and sets flag 4 on the buffer.
        assertEquals(-4, s.readData(new FormatHolder(), buf, 0));
        assertEquals(4, buf.flags);
        assertTrue(s.isReady());
        // skipData skips nothing, whatever count is requested.
        assertEquals(0, s.skipData(123));
    }

    @Test
    public void mediaEventRelay() {
        MediaEventListener down = new MediaEventListener() {
            public void onLoadStarted(int w, PeriodId p, LoadEventInfo ev, MediaLoadInfo ld, int f) {
                log.add(List.of(w, p.uid, p.sequence, f));
            }
            public void onUpstreamDiscarded(int w, PeriodId p, MediaLoadInfo ld) { log.add(Arrays.asList(w, p)); }
        };
        SourceInfo info = new SourceInfo("srcUid", 3);
        info.periodIds.add(new PeriodId("child", 7));
        // The relay forwards to down through the owner's main-looper handler, so nothing arrives
        // until that looper runs.
        MediaEventRelay relay = new MediaEventRelay(new SourceOwner(new Handler(Looper.getMainLooper()), down), info);
        // Window 2 is shifted by the info's 3 to window 5, and the period uid is paired with the
        // source uid.
        relay.onLoadStarted(2, new PeriodId("p0", 7), null, null, 1);
        // The same uid with sequence 8 is not forwarded; only the sequence-7 event reaches down.
        relay.onLoadStarted(2, new PeriodId("p0", 8), null, null, 1);
        // A null period passes through as null, and window 0 becomes 3.
        relay.onUpstreamDiscarded(0, null, null);
        assertTrue(log.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(List.of(5, Pair.create("srcUid", "p0"), 7L, 1), Arrays.asList(3, null)), log);
    }

    /**
     * Builds an untimed text node with optional style ids and no region or image.
     */
    static CueNode text(String t, String... styles) {
        return new CueNode(CueNode.TIME_UNSET, CueNode.TIME_UNSET, "", t, false, null, styles);
    }

    @Test
    public void cueTimeline() {
        // Region r1 gets two timed paragraphs, 0–1000 and 500–1500, and region r2 an image for
        // 0–2000; the third text child of the first paragraph is styled hide.
        CueNode root = text(null).add(new CueNode(0, 1000, "r1", null, true, null)
                        .add(text("Hello  ")).add(text("world", "bold")).add(text("(x)", "hide")))
                .add(new CueNode(500, 1500, "r1", null, true, null).add(text(" again")))
                .add(new CueNode(0, 2000, "r2", null, false, "img"));
        HashMap<String, Object> styles = new HashMap<>(Map.of("bold", new StyleSpan(Typeface.BOLD), "hide", new RemovedTextSpan()));
        HashMap<String, CueRegion> regions = new HashMap<>(Map.of(
                "r1", new CueRegion(.1f, .8f, 0, 0, .8f, .1f, 1, .05f, 0),
                "r2", new CueRegion(.5f, .2f, 0, 1, .3f, .4f, 1, .05f, 2)));
        HashMap<String, String> images = new HashMap<>(Map.of("img",
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR42mNgAAAAAgAB5Sfe/AAAAABJRU5ErkJggg=="));
        TypedHolder th = new TypedHolder(root, styles, regions, images);
        // The distinct times 0, 500, 1000, 1500 and 2000 give five event times, so index 3 is
        // 1500.
        assertEquals(5, th.eventTimeCount());
        assertEquals(1500, th.eventTime(3));
        // Each call returns the first index whose time is strictly after the argument: -1 gives 0,
        // 500 gives 2, 1999 gives 4, and 2000 or later gives -1.
        assertEquals(List.of(0, 2, 4, -1, -1), List.of(th.nextEventTimeIndex(-1), th.nextEventTimeIndex(500),
                th.nextEventTimeIndex(1999), th.nextEventTimeIndex(2000), th.nextEventTimeIndex(2500)));

        // At 600 both r1 paragraphs and the image are active, and the image cue comes first.
        List<Object> cues = th.cuesAt(600);
        CueEntry img = (CueEntry) cues.get(0);
        // The image cue takes position, line, anchor, size, height and vertical type from region
        // r2, and its bitmap must be 1 pixel wide.
        assertEquals(List.of(1, .5f, .2f, 1, .3f, .4f, 2), List.of(img.bitmap.getWidth(), img.position, img.line,
                img.lineAnchor, img.size, img.height, img.verticalType));
        Spanned s = (Spanned) ((CueEntry) cues.get(1)).text;
        // The double space collapses to one, the hidden text is dropped, and the second paragraph
        // follows on a new line without its leading space.
        assertEquals("Hello world\nagain", s.toString());
        assertEquals(.8f, ((CueEntry) cues.get(1)).line, 0);
        CharacterStyle[] spans = s.getSpans(0, s.length(), CharacterStyle.class);
        // The hidden text is removed together with its span, so one span is left, covering
        // "world".
        assertEquals(1, spans.length);
        assertEquals("world", s.subSequence(s.getSpanStart(spans[0]), s.getSpanEnd(spans[0])).toString());
        // The span is a wrapper, and getUnderlying returns the original bold StyleSpan.
        assertEquals(Typeface.BOLD, ((StyleSpan) spans[0].getUnderlying()).getStyle());
        assertEquals("again", ((CueEntry) th.cuesAt(1200).get(1)).text.toString());
        // At 1600 both r1 paragraphs have ended, leaving only the image.
        assertEquals(1, th.cuesAt(1600).size());
        assertTrue(th.cuesAt(2500).isEmpty());
        // Hidden text nested in hidden text, and a node with hide listed twice, are both dropped,
        // which leaves "keep end".
        CueNode nested = new CueNode(0, 1000, "r1", null, true, null).add(text("keep ")).add(text("(a", "hide").add(text("b)", "hide")))
                .add(text("x", "hide", "hide")).add(text(" end"));
        assertEquals("keep end", ((CueEntry) new TypedHolder(text(null).add(nested), styles, regions, images).cuesAt(0).get(0)).text.toString());
    }
}
