/*
 * Linked entry map that also indexes its entries in a HashMap by key, so getEntry is a hash
 * lookup.
 */
package unnamed;

import java.util.HashMap;

public final class KeyedEntryCache extends LinkedEntryMap {
    public final HashMap entries = new HashMap<>();

    @Override
    public final MapEntry getEntry(Object key) {
        // Returns null for keys that were never put or have been removed.
        return (MapEntry) this.entries.get(key);
    }

    @Override
    protected final MapEntry put(Object key, Object value) {
        // The index stores the entry object the parent created, so both structures refer to the
        // same node.
        MapEntry entry = super.put(key, value);
        this.entries.put(key, entry);
        return entry;
    }

    @Override
    public final Object removeEntry(Object key) {
        Object removed = super.removeEntry(key);
        // The key is dropped from the index after the parent removes it, keeping the two in step.
        this.entries.remove(key);
        return removed;
    }
}
