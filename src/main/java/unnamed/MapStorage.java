/*
 * Stores a small map as parallel key and value arrays, where index i in both arrays forms one
 * entry and only the first entryCount slots are used. Every lookup goes through indexOf, so put,
 * containsKey and containsAllOf take time linear in the entry count. MapStorageIterator walks the
 * same arrays and removes through removeAt.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;

/**
 * Keys and values in two arrays kept in step, found by linear search. After freeze() every change
 * fails with UnsupportedOperationException.
 */
public final class MapStorage {
    /**
     * Both arrays start at four slots and double when full: the fifth put copies both arrays to
     * length 8.
     */
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    public int entryCount;
    public boolean frozen;

    public int indexOf(Object key) {
        for (int i = 0; i < this.entryCount; i++) {
            if (AnyEquality.equal(this.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOf(key) >= 0;
    }

    // True when every element is an entry whose key is present with an equal value.
    public boolean containsAllOf(Collection collection) {
        for (Object obj : collection) {
            if (!(obj instanceof Map.Entry)) {
                return false;
            }
            Map.Entry entry = (Map.Entry) obj;
            int index = indexOf(entry.getKey());
            // An empty collection returns true; a non-entry element, such as a bare key, returns
            // false.
            if (index < 0 || !AnyEquality.equal(this.values[index], entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    public boolean isEmpty() {
        return this.entryCount == 0;
    }

    public void ensureMutable() {
        if (this.frozen) {
            throw new UnsupportedOperationException();
        }
    }

    public void freeze() {
        this.frozen = true;
    }

    public void put(Object key, Object value) {
        ensureMutable();
        int index = indexOf(key);
        if (index < 0) {
            if (this.entryCount == this.keys.length) {
                this.keys = Arrays.copyOf(this.keys, this.entryCount * 2);
                this.values = Arrays.copyOf(this.values, this.entryCount * 2);
            }
            index = this.entryCount++;
            this.keys[index] = key;
        }
        this.values[index] = value;
    }

    // Later entries shift left; returns the removed value.
    public Object removeAt(int index) {
        // No frozen check here; MapStorageIterator.remove calls ensureMutable before it.
        Object removed = this.values[index];
        // With 3 entries, removing index 0 gives a tail of 2: entries 1 and 2 move to 0 and 1, and
        // slot 2 is cleared.
        int tail = this.entryCount - index - 1;
        System.arraycopy(this.keys, index + 1, this.keys, index, tail);
        System.arraycopy(this.values, index + 1, this.values, index, tail);
        this.entryCount--;
        this.keys[this.entryCount] = null;
        this.values[this.entryCount] = null;
        return removed;
    }

    public void clear() {
        ensureMutable();
        Arrays.fill(this.keys, 0, this.entryCount, null);
        Arrays.fill(this.values, 0, this.entryCount, null);
        this.entryCount = 0;
    }
}
