/*
 * Exposes a MapStorage as a Collection whose reads and removals act directly on the storage, with
 * no copy. Each removing method calls ensureMutable on the storage before it changes anything. An
 * entry lookup finds the key's position with indexOf and compares the value stored at that same
 * position. Every add is refused.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * A live view over MapStorage. kind 0 acts as the entry set and any other value as the key set,
 * and removals through the view change the map itself.
 */
public final class MapCollectionView extends AbstractCollectionBase {
    public final int kind;
    public final MapStorage map;

    public MapCollectionView(MapStorage map, int kind) {
        super(0);
        this.kind = kind;
        this.map = map;
    }

    @Override
    public final boolean add(Object obj) {
        // In the entry view a null argument throws NullPointerException from getClass, a non-entry
        // argument throws ClassCastException and an entry throws UnsupportedOperationException.
        switch (this.kind) {
            case 0:
                ((Map.Entry) obj).getClass();
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean addAll(Collection collection) {
        // A null collection fails with NullPointerException before the unsupported-operation
        // error.
        collection.getClass();
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException();
            default:
                throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Collection
    public final void clear() {
        switch (this.kind) {
            case 0:
                this.map.clear();
                return;
            default:
                this.map.clear();
                return;
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        MapStorage mapStorage = this.map;
        switch (this.kind) {
            case 0:
                // An entry matches only when its key is present and the value at the same index is
                // equal by AnyEquality.equal; for example, storage {a=1} contains the entry a=1
                // but not a=2.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry mapEntry = (Map.Entry) obj;
                mapStorage.getClass();
                int index = mapStorage.indexOf(mapEntry.getKey());
                if (index < 0) {
                    return false;
                }
                // values is read at the position indexOf returned for the key, so keys and values
                // must stay aligned by index.
                Object[] values = mapStorage.values;
                values.getClass();
                return AnyEquality.equal(values[index], mapEntry.getValue());
            default:
                return mapStorage.containsKey(obj);
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        MapStorage mapStorage = this.map;
        switch (this.kind) {
            case 0:
                collection.getClass();
                // The entry view passes the whole collection to the storage's containsAllOf, while
                // the key view uses the inherited implementation.
                return mapStorage.containsAllOf(collection);
            default:
                return super.containsAll(collection);
        }
    }

    @Override // java.util.Collection
    public final boolean isEmpty() {
        switch (this.kind) {
            case 0:
                return this.map.isEmpty();
            default:
                return this.map.isEmpty();
        }
    }

    @Override // java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        MapStorage mapStorage = this.map;
        // The iterator mode follows kind: 0 walks entries, 1 walks keys.
        switch (this.kind) {
            case 0:
                mapStorage.getClass();
                return new MapStorageIterator(mapStorage, 0);
            default:
                mapStorage.getClass();
                return new MapStorageIterator(mapStorage, 1);
        }
    }

    @Override // java.util.Collection
    public final boolean remove(Object obj) {
        MapStorage mapStorage = this.map;
        switch (this.kind) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry mapEntry = (Map.Entry) obj;
                // ensureMutable is called before the lookup, so its check applies even when the
                // entry turns out to be absent.
                mapStorage.ensureMutable();
                int index = mapStorage.indexOf(mapEntry.getKey());
                if (index < 0) {
                    return false;
                }
                Object[] values = mapStorage.values;
                values.getClass();
                // Only an entry whose key and value both match is removed; the same key with a
                // different value leaves the map unchanged and returns false.
                if (!AnyEquality.equal(values[index], mapEntry.getValue())) {
                    return false;
                }
                mapStorage.removeAt(index);
                return true;
            default:
                mapStorage.ensureMutable();
                // The key view removes whatever is stored under the key, whatever its value.
                int keyIndex = mapStorage.indexOf(obj);
                if (keyIndex < 0) {
                    return false;
                }
                mapStorage.removeAt(keyIndex);
                return true;
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        MapStorage mapStorage = this.map;
        // A null collection fails here with NullPointerException before any mutability check.
        collection.getClass();
        switch (this.kind) {
            case 0:
                // The storage is checked first, even when the inherited bulk operation ends up
                // removing nothing.
                mapStorage.ensureMutable();
                return super.removeAll(collection);
            default:
                mapStorage.ensureMutable();
                return super.removeAll(collection);
        }
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        MapStorage mapStorage = this.map;
        collection.getClass();
        switch (this.kind) {
            case 0:
                mapStorage.ensureMutable();
                return super.retainAll(collection);
            default:
                mapStorage.ensureMutable();
                return super.retainAll(collection);
        }
    }

    @Override
    public final int size() {
        switch (this.kind) {
            case 0:
                // Both views report entryCount, because each entry contributes exactly one key.
                return this.map.entryCount;
            default:
                return this.map.entryCount;
        }
    }
}
