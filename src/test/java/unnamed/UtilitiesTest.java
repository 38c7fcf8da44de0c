/*
 * Collects unit checks for small utility types. They cover a lazy string splitter, a memoizing
 * serializable supplier, map views and two map implementations, a keyed entry cache, small value
 * types and a segment factory. They also cover emoji initialisation, encoder argument checks and
 * TaskDispatcher's throw helpers. The tests call these types directly; the one piece of static
 * state touched, EmojiLoader.instance, is reset by emojiInit before it returns.
 */
package unnamed;

import static org.junit.Assert.*;

import com.google.common.base.CharMatcher;
import java.io.*;
import java.util.*;
import java.util.concurrent.RejectedExecutionException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.webrtc.EglThread;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    /**
     * Drains the rest of an iterator into a list; raw types let it accept any element type.
     */
    static List list(Iterator it) {
        List l = new ArrayList();
        it.forEachRemaining(l::add);
        return l;
    }

    @Test
    public void splitText() {
        // Splits on commas, trims whitespace from each piece and sets no limit on the number of
        // pieces.
        Splitter s = new Splitter(new SeparatorMatcher(CharMatcher.is(',')), new TrimMatcher(CharMatcher.whitespace()), Integer.MAX_VALUE);
        assertEquals(List.of("a", "b", "c"), list(new DelimitedSplitIterator(s, s, "a, b ,c")));
        // Adjacent separators give an empty piece rather than being skipped.
        assertEquals(List.of("a", "", "b"), list(new DelimitedSplitIterator(s, s, "a,,b")));
        // With a limit of 2 the last piece keeps the rest of the input, separators included.
        Splitter two = new Splitter(s.separators, s.trimmer, 2);
        Iterator it = new DelimitedSplitIterator(two, two, "a,b,c");
        assertEquals(List.of("a", "b,c"), list(it));
        assertThrows(NoSuchElementException.class, it::next);
        // The matcher divides by zero, so the first hasNext throws ArithmeticException.
        Splitter bad = new Splitter(new SeparatorMatcher(CharMatcher.forPredicate(c -> c / 0 > 0)), s.trimmer, 1);
        Iterator failed = new DelimitedSplitIterator(bad, bad, "a");
        assertThrows(ArithmeticException.class, failed::hasNext);
        // After that failure the iterator stays failed, and a later hasNext throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, failed::hasNext);
    }

    @Test
    public void memoize() throws Exception {
        int[] calls = {0};
        // The intersection cast makes the lambda serializable, so the memoizer can be written out.
        ValueSupplier d = (ValueSupplier & Serializable) () -> "v" + ++calls[0];
        MemoizingSupplier m = new MemoizingSupplier(d);
        assertEquals("Suppliers.memoize(" + d + ")", m.toString());
        assertEquals("v1", m.get());
        assertEquals("v1", m.get());
        // After the first get, toString shows the cached value instead of the delegate.
        assertEquals("Suppliers.memoize(<supplier that returned v1>)", m.toString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        new ObjectOutputStream(bytes).writeObject(m);
        // The copy read back calls the delegate again and gets "v2", so the cached value does not
        // survive serialization.
        assertEquals("v2", ((MemoizingSupplier) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject()).get());
    }

    @Test
    public void mapViews() {
        MapStorage m = new MapStorage();
        for (int i = 0; i < 3; i++) m.put("k" + i, i);
        // Kind 0 gives a live entry view and kind 1 a live key view over the same storage.
        Set e = new MapCollectionView(m, 0), k = new MapCollectionView(m, 1);
        assertTrue(e.contains(Map.entry("k1", 1)) && k.contains("k2"));
        // An entry with the wrong value is neither contained nor removable.
        assertFalse(e.contains(Map.entry("k1", 2)) || e.remove(Map.entry("k1", 2)) || k.contains("k3"));
        // retainAll on the key view removes k0 and k1 from the storage itself.
        assertTrue(k.retainAll(List.of("k2")));
        assertEquals(List.of("k2"), list(k.iterator()));
        assertTrue(e.removeAll(List.of(Map.entry("k2", 2))) && e.isEmpty());
        // Re-adding keys shows that the views stay live after emptying.
        m.put("k0", 0);
        m.put("k1", 1);
        assertTrue(e.remove(Map.entry("k1", 1)));
        k.clear();
        assertEquals(0, m.entryCount);
        // The views reject add.
        assertThrows(UnsupportedOperationException.class, () -> k.add("k5"));
        // After freeze, even removing an absent key throws.
        m.freeze();
        assertThrows(UnsupportedOperationException.class, () -> k.remove("k5"));
    }

    @Test
    public void arrayThenOverflow() {
        // Both maps get capacity 2 and five keys, and for both, iteration here yields k0 to k4 in
        // insertion order.
        for (AbstractMap m : new AbstractMap[] {new SmallMap(2), new HashTableMap(2)}) {
            for (int i = 0; i < 5; i++) m.put("k" + i, i);
            Iterator<Map.Entry> it = m.entrySet().iterator();
            // remove before the first next throws.
            assertThrows(IllegalStateException.class, it::remove);
            List seen = new ArrayList();
            while (it.hasNext()) {
                Map.Entry en = it.next();
                seen.add(en.getKey());
                // Removing the even values during iteration leaves k1 and k3.
                if ((int) en.getValue() % 2 == 0) it.remove();
            }
            assertEquals(List.of("k0", "k1", "k2", "k3", "k4"), seen);
            assertEquals("{k1=1, k3=3}", m.toString());
        }
    }

    @Test
    public void keyedEntryCache() {
        KeyedEntryCache c = new KeyedEntryCache();
        // putIfAbsent returns null when it inserts and the existing value otherwise, leaving that
        // value in place.
        assertNull(c.putIfAbsent("a", 1));
        assertEquals(1, c.putIfAbsent("a", 2));
        c.putIfAbsent("b", 3);
        assertEquals(3, c.getEntry("b").value);
        assertEquals(1, c.removeEntry("a"));
        assertNull(c.getEntry("a"));
        c.putIfAbsent("c", 4);
        // After the removal, iteration follows the insertion order of the remaining entries: b,
        // then c.
        assertEquals("[b=3, c=4]", list(c.iterator()).toString());
    }

    @Test
    public void valueTypes() {
        assertEquals(ConstantKey.INSTANCE, new ConstantKey());
        assertEquals(0, new ConstantKey().hashCode());
        CameraBackendId id = new CameraBackendId("0");
        assertEquals(id, new CameraBackendId("0"));
        assertNotEquals(id, new CameraBackendId("1"));
        // CameraBackendId hashes as its string and prints in data-class form.
        assertEquals("0".hashCode(), id.hashCode());
        assertEquals("CameraBackendId(value=0)", id.toString());
        assertEquals(1852994675, new TypedString("x").getType());
        Exception ex = new Exception();
        assertSame(ex, new ExceptionResult(ex).exception);
        int[] map = DeliveryResultMapping.$SwitchMap$unnamed$DeliveryAction;
        // The switch map gives each action its ordinal plus one.
        for (DeliveryAction a : DeliveryAction.values()) assertEquals(a.ordinal() + 1, map[a.ordinal()]);
    }

    @Test
    public void createSegment() {
        ChannelSegment prev = new ChannelSegment(4, null, "ch", 0);
        // CREATE_SEGMENT builds a segment with the given id, linked to prev and on prev's channel.
        ChannelSegment s = (ChannelSegment) SegmentCreator.CREATE_SEGMENT.invoke(5L, prev);
        assertTrue(s.id == 5 && s.prev == prev && s.channel == "ch");
    }

    @Test
    public void emojiInit() {
        // With no EmojiLoader instance set, run does nothing.
        new EmojiInitTask(1).run();
        int[] loads = {0};
        EmojiLoader.instance = new EmojiLoader() {
            @Override
            public void load() {
                loads[0]++;
            }
        };
        // Of these two runs, exactly one calls load.
        new EmojiInitTask(null, 1).run();
        new EmojiInitTask(1).run();
        // Clearing the static instance keeps the stub loader out of other tests.
        EmojiLoader.instance = null;
        assertEquals(1, loads[0]);
    }

    @Test
    public void encoders() {
        for (ValueEncoder e : new ValueEncoder[] {NcEventEncoder.INSTANCE, NcMetricEncoder.INSTANCE, NcSessionEncoder.INSTANCE,
                DefaultEncoderRegistrar.INSTANCE, SecondaryEncoderRegistrar.INSTANCE, ModelEncoderRegistrar.INSTANCE}) {
            // Each encoder casts its first argument, so a String fails with ClassCastException and
            // null with NullPointerException.
            assertThrows(ClassCastException.class, () -> e.encode("x", null));
            assertThrows(NullPointerException.class, () -> e.encode(null, null));
        }
    }

    @Test
    public void throwHelpers() {
        // throwRejected appends " is shutting down" to the name it is given.
        assertEquals("pool is shutting down", assertThrows(RejectedExecutionException.class, () -> TaskDispatcher.throwRejected("pool")).getMessage());
        assertEquals("bad: x", assertThrows(IOException.class, () -> TaskDispatcher.throwIoExceptionWithPrefix("x", "bad: ")).getMessage());
        assertEquals("i=3", assertThrows(IndexOutOfBoundsException.class, () -> TaskDispatcher.throwIndexOutOfBounds("i=3")).getMessage());
        // onRelease returns true for an EglThread.
        assertTrue(new TaskDispatcher(0).onRelease(new EglThread()));
    }
}
