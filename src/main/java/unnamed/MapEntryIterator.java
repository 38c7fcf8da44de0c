package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Walks the owner's array part by index first, then its overflow map through a lazily created
 * delegate. classId 0 reads a SmallMap and any other value a HashTableMap.
 */
public final class MapEntryIterator implements Iterator {
    public final int classId;
    public boolean canRemove;
    public Iterator delegateIterator;
    public int index;
    public final AbstractMap owner;

    public MapEntryIterator(AbstractMap abstractMap, int i) {
        this.classId = i;
        this.owner = abstractMap;
        // Starting at -1 makes the first next() read slot 0.
        this.index = -1;
    }

    public Iterator getHashTableMapDelegate() {
        // The delegate is created once and reused, so its position survives between calls.
        if (this.delegateIterator == null) {
            this.delegateIterator = ((HashTableMap) this.owner).overflow.entrySet().iterator();
        }
        return this.delegateIterator;
    }

    public Iterator getSmallMapDelegate() {
        if (this.delegateIterator == null) {
            this.delegateIterator = ((SmallMap) this.owner).backing.entrySet().iterator();
        }
        return this.delegateIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        AbstractMap abstractMap = this.owner;
        int i = this.classId;
        int i2 = this.index;
        switch (i) {
            case 0:
                int i3 = i2 + 1;
                SmallMap smallMap = (SmallMap) abstractMap;
                // List slots come first. The isEmpty check avoids creating a delegate when the
                // backing map has nothing. For example, with list size 3 and index 2, only the
                // backing map can supply more.
                return i3 < smallMap.list.size() || (!smallMap.backing.isEmpty() && getSmallMapDelegate().hasNext());
            default:
                return i2 + 1 < ((HashTableMap) abstractMap).size || (!((HashTableMap) abstractMap).overflow.isEmpty() && getHashTableMapDelegate().hasNext());
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        AbstractMap abstractMap = this.owner;
        switch (this.classId) {
            case 0:
                this.canRemove = true;
                int i = this.index + 1;
                this.index = i;
                SmallMap smallMap = (SmallMap) abstractMap;
                // Past the list size, index keeps growing while entries come from the delegate, so
                // remove() can tell which source the last entry came from.
                return i < smallMap.list.size() ? (Map.Entry) smallMap.list.get(this.index) : (Map.Entry) getSmallMapDelegate().next();
            default:
                this.canRemove = true;
                int i2 = this.index + 1;
                this.index = i2;
                HashTableMap hashTableMap = (HashTableMap) abstractMap;
                return i2 < hashTableMap.size ? (MapEntry) hashTableMap.slots[i2] : (Map.Entry) getHashTableMapDelegate().next();
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        AbstractMap abstractMap = this.owner;
        switch (this.classId) {
            case 0:
                SmallMap smallMap = (SmallMap) abstractMap;
                // Each next() permits at most one remove().
                if (!this.canRemove) {
                    Preconditions.fail("remove() was called before next()");
                    return;
                }
                this.canRemove = false;
                int i = SmallMap.modCount;
                smallMap.ensureMutable();
                int i2 = this.index;
                // Removing a slot shifts later entries left, so index steps back one. For example,
                // after removing slot 2, the next call reads the new slot 2.
                if (i2 < smallMap.list.size()) {
                    this.index--;
                    smallMap.removeAt(i2);
                    return;
                } else {
                    getSmallMapDelegate().remove();
                    return;
                }
            default:
                HashTableMap hashTableMap = (HashTableMap) abstractMap;
                if (!this.canRemove) {
                    Preconditions.fail("remove() was called before next()");
                    return;
                }
                this.canRemove = false;
                int i3 = HashTableMap.modCount;
                hashTableMap.ensureMutable();
                int i4 = this.index;
                // Same step-back as above, so the entry moved into this slot is not skipped.
                if (i4 < hashTableMap.size) {
                    this.index = i4 - 1;
                    hashTableMap.removeAt(i4);
                    return;
                } else {
                    getHashTableMapDelegate().remove();
                    return;
                }
        }
    }
}
