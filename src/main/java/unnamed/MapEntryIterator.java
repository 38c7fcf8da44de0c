/*
 * Iterates the entries of a SmallMap or HashTableMap in two phases: first the indexed positions up
 * to the list size or size field, then the entries of the overflow map. index holds the last
 * position returned and starts at -1. canRemove allows one remove after each next. A removal in
 * the first phase steps index back, so the entry now at that position is not skipped.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Walks the owner's array part by index first, then its overflow map through a lazily created
 * delegate. kind 0 reads a SmallMap and any other value a HashTableMap.
 */
public final class MapEntryIterator implements Iterator {
    public final int kind;
    public boolean canRemove;
    public Iterator delegateIterator;
    /**
     * index keeps growing past the array part, so a value at or above the array size means the
     * last entry came from the delegate.
     */
    public int index;
    public final AbstractMap owner;

    public MapEntryIterator(AbstractMap owner, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.index = -1;
    }

    /**
     * Created once and then cached, because a fresh entrySet iterator would start again from the
     * first overflow entry.
     */
    public Iterator getHashTableMapDelegate() {
        if (this.delegateIterator == null) {
            this.delegateIterator = ((HashTableMap) this.owner).overflow.entrySet().iterator();
        }
        return this.delegateIterator;
    }

    /**
     * Same caching as above, applied to the SmallMap's backing map.
     */
    public Iterator getSmallMapDelegate() {
        if (this.delegateIterator == null) {
            this.delegateIterator = ((SmallMap) this.owner).backing.entrySet().iterator();
        }
        return this.delegateIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        AbstractMap owner = this.owner;
        int index = this.index;
        switch (this.kind) {
            case 0:
                int nextIndex = index + 1;
                SmallMap smallMap = (SmallMap) owner;
                // The delegate is created only when backing is not empty, so a map with an empty
                // overflow never creates it.
                return nextIndex < smallMap.list.size() || (!smallMap.backing.isEmpty() && getSmallMapDelegate().hasNext());
            default:
                // Same rule for HashTableMap, with its size field as the array length and overflow
                // as the second phase.
                return index + 1 < ((HashTableMap) owner).size || (!((HashTableMap) owner).overflow.isEmpty() && getHashTableMapDelegate().hasNext());
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        AbstractMap owner = this.owner;
        switch (this.kind) {
            case 0:
                this.canRemove = true;
                int nextIndex = this.index + 1;
                this.index = nextIndex;
                SmallMap smallMap = (SmallMap) owner;
                // With 2 list entries and 1 backing entry, the calls return list[0], then list[1],
                // then the backing entry, once index has reached 2.
                return nextIndex < smallMap.list.size() ? (Map.Entry) smallMap.list.get(this.index) : (Map.Entry) getSmallMapDelegate().next();
            default:
                this.canRemove = true;
                int slot = this.index + 1;
                this.index = slot;
                HashTableMap hashTableMap = (HashTableMap) owner;
                return slot < hashTableMap.size ? (MapEntry) hashTableMap.slots[slot] : (Map.Entry) getHashTableMapDelegate().next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        AbstractMap owner = this.owner;
        switch (this.kind) {
            case 0:
                SmallMap smallMap = (SmallMap) owner;
                // A remove without a fresh next goes to Preconditions.fail, and clearing canRemove
                // makes a second remove fail as well.
                if (!this.canRemove) {
                    Preconditions.fail("remove() was called before next()");
                    return;
                }
                this.canRemove = false;
                smallMap.ensureMutable();
                int index = this.index;
                // index steps back so the next call reads this position again and picks up
                // whatever removeAt leaves there; for example, after removing position 1, index
                // becomes 0 and next reads position 1.
                if (index < smallMap.list.size()) {
                    this.index--;
                    smallMap.removeAt(index);
                    return;
                } else {
                    // Overflow entries are removed through the delegate itself, as the Iterator
                    // contract allows, so that iterator stays usable.
                    getSmallMapDelegate().remove();
                    return;
                }
            default:
                HashTableMap hashTableMap = (HashTableMap) owner;
                if (!this.canRemove) {
                    Preconditions.fail("remove() was called before next()");
                    return;
                }
                this.canRemove = false;
                hashTableMap.ensureMutable();
                int slot = this.index;
                // Same step-back rule for the hash table's slots.
                if (slot < hashTableMap.size) {
                    this.index = slot - 1;
                    hashTableMap.removeAt(slot);
                    return;
                } else {
                    getHashTableMapDelegate().remove();
                    return;
                }
        }
    }
}
