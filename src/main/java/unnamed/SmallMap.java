/*
 * Keeps up to capacity entries as MapEntry objects in an ArrayList that is searched linearly, and
 * overflows into a LinkedHashMap. The entry set's size adds both stores, and its iterator is a
 * MapEntryIterator starting at index 0.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The first capacity entries live in a list, the rest in the backing map. Iteration walks the list,
 * then the backing map.
 */
public final class SmallMap extends AbstractMap {
    public final int capacity;
    public final List list = new ArrayList();
    public final Map backing = new LinkedHashMap();

    public SmallMap(int capacity) {
        this.capacity = capacity;
    }

    // This map is never made read-only.
    public void ensureMutable() {
    }

    /**
     * Removes the list entry at index and returns its value; entries in backing cannot be reached
     * by index.
     */
    public Object removeAt(int index) {
        return ((MapEntry) this.list.remove(index)).value;
    }

    @Override
    public Object put(Object key, Object value) {
        for (Object obj : this.list) {
            MapEntry entry = (MapEntry) obj;
            if (AnyEquality.equal(entry.key, key)) {
                return entry.setValue(value);
            }
        }
        // A new key goes into the list only while the list has room and backing lacks the key. For
        // example, with capacity 2 and a full list, a third key lands in backing even after a
        // later removeAt frees a list slot.
        if (this.list.size() < this.capacity && !this.backing.containsKey(key)) {
            this.list.add(new MapEntry(key, value));
            return null;
        }
        return this.backing.put(key, value);
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(SmallMap.this, 0);
            }

            @Override
            public int size() {
                return SmallMap.this.list.size() + SmallMap.this.backing.size();
            }
        };
    }
}
