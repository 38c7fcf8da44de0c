package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.NoSuchElementException;

// Walks a MapStorage by index: mode 0 yields entries, mode 1 keys. remove() changes the map.
public final class MapStorageIterator implements Iterator {
    public final MapStorage map;
    public final int mode;
    public int index = -1;
    public boolean canRemove;

    public MapStorageIterator(MapStorage map, int mode) {
        this.map = map;
        this.mode = mode;
    }

    @Override
    public boolean hasNext() {
        return this.index + 1 < this.map.entryCount;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int i = ++this.index;
        this.canRemove = true;
        MapStorage m = this.map;
        return this.mode == 0 ? new AbstractMap.SimpleImmutableEntry(m.keys[i], m.values[i]) : m.keys[i];
    }

    @Override
    public void remove() {
        Checks.checkState(this.canRemove);
        this.canRemove = false;
        this.map.ensureMutable();
        // The next entry moves into this slot, so step back one.
        this.map.removeAt(this.index--);
    }
}
