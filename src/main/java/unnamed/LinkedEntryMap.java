package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Nodes linked in insertion order. Lookups go through getEntry(), so a subclass that overrides it
 * changes how removeEntry and putIfAbsent find nodes.
 */
public class LinkedEntryMap implements Iterable {
    public MapEntry head;
    public MapEntry tail;

    public MapEntry getEntry(Object key) {
        for (MapEntry entry = this.head; entry != null; entry = entry.after) {
            if (AnyEquality.equal(entry.key, key)) {
                return entry;
            }
        }
        return null;
    }

    // Appends a node and returns it.
    protected MapEntry put(Object key, Object value) {
        MapEntry entry = new MapEntry(key, value);
        if (this.tail == null) {
            this.head = entry;
        } else {
            this.tail.after = entry;
            entry.before = this.tail;
        }
        this.tail = entry;
        return entry;
    }

    // Returns the present value, or null after inserting.
    public Object putIfAbsent(Object key, Object value) {
        MapEntry entry = getEntry(key);
        if (entry != null) {
            return entry.value;
        }
        put(key, value);
        return null;
    }

    // Returns the removed value, or null when the key is absent.
    public Object removeEntry(Object key) {
        MapEntry entry = getEntry(key);
        if (entry == null) {
            return null;
        }
        if (entry.before == null) {
            this.head = entry.after;
        } else {
            entry.before.after = entry.after;
        }
        if (entry.after == null) {
            this.tail = entry.before;
        } else {
            entry.after.before = entry.before;
        }
        return entry.value;
    }

    // Yields the nodes in insertion order.
    @Override
    public Iterator iterator() {
        return new Iterator() {
            MapEntry next = LinkedEntryMap.this.head;

            @Override
            public boolean hasNext() {
                return this.next != null;
            }

            @Override
            public Object next() {
                if (this.next == null) {
                    throw new NoSuchElementException();
                }
                MapEntry entry = this.next;
                this.next = entry.after;
                return entry;
            }
        };
    }
}
