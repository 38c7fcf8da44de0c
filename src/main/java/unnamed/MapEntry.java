/*
 * A key-value entry with a fixed key and a replaceable value; before and after link it into
 * LinkedEntryMap's insertion-order chain.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

// A key-value pair: a HashTableMap slot, a SmallMap list entry and a LinkedEntryMap node.
public final class MapEntry implements Map.Entry {
    public final Object key;
    public Object value;
    public MapEntry before;
    public MapEntry after;

    public MapEntry(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object getKey() {
        return this.key;
    }

    @Override
    public Object getValue() {
        return this.value;
    }

    @Override
    public Object setValue(Object value) {
        Object old = this.value;
        this.value = value;
        return old;
    }

    @Override
    public boolean equals(Object obj) {
        // Any Map.Entry with an equal key and value compares equal, so a MapEntry and a
        // SimpleImmutableEntry of the same pair are equal.
        return obj instanceof Map.Entry && Objects.equals(this.key, ((Map.Entry) obj).getKey())
                && Objects.equals(this.value, ((Map.Entry) obj).getValue());
    }

    @Override
    public int hashCode() {
        // A null key or value hashes as 0, as the Map.Entry contract requires.
        return Objects.hashCode(this.key) ^ Objects.hashCode(this.value);
    }

    @Override
    public String toString() {
        return this.key + "=" + this.value;
    }
}
