package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The first slots.length entries fill a dense prefix of slots; the rest go to overflow. Iteration
 * walks the slots, then overflow.
 */
public final class HashTableMap extends AbstractMap {
    public final Object[] slots;
    // Number of used slots.
    public int size;
    public final Map overflow = new LinkedHashMap();

    public HashTableMap(int capacity) {
        this.slots = new Object[capacity];
    }

    // This map is never made read-only.
    public void ensureMutable() {
    }

    // Later slots shift left; returns the removed value.
    public Object removeAt(int index) {
        Object removed = ((MapEntry) this.slots[index]).value;
        System.arraycopy(this.slots, index + 1, this.slots, index, this.size - index - 1);
        this.slots[--this.size] = null;
        return removed;
    }

    @Override
    public Object put(Object key, Object value) {
        for (int i = 0; i < this.size; i++) {
            MapEntry entry = (MapEntry) this.slots[i];
            if (AnyEquality.equal(entry.key, key)) {
                return entry.setValue(value);
            }
        }
        if (this.size < this.slots.length && !this.overflow.containsKey(key)) {
            this.slots[this.size++] = new MapEntry(key, value);
            return null;
        }
        return this.overflow.put(key, value);
    }

    @Override
    public int size() {
        return this.size + this.overflow.size();
    }

    @Override
    public Set entrySet() {
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                return new MapEntryIterator(HashTableMap.this, 1);
            }

            @Override
            public int size() {
                return HashTableMap.this.size();
            }
        };
    }
}
