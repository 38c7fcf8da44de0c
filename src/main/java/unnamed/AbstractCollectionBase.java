package unnamed;

import java.util.AbstractSet;

// Set base of the map views.
public abstract class AbstractCollectionBase extends AbstractSet {
    // The argument is not used.
    public AbstractCollectionBase(int unused) {
    }
}
