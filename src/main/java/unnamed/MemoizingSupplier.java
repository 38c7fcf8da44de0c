/*
 * Wraps a supplier so its get runs at most once per instance and the result is then cached.
 * Double-checked locking on a private lock object guards the first call. The volatile initialized
 * flag lets later calls skip the lock. Only the delegate is serialized, so a deserialized copy
 * computes again on its first get.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements ValueSupplier, Serializable {
    public final ValueSupplier delegate;
    public transient Object lock = new Object();
    /**
     * The volatile write of this flag comes after value is stored, so a thread that reads true
     * also sees the cached value.
     */
    public transient volatile boolean initialized;
    public transient Object value;

    public MemoizingSupplier(ValueSupplier supplier) {
        this.delegate = supplier;
    }

    // Deserialization skips field initializers, so the transient lock is made again here.
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        this.lock = new Object();
    }

    @Override
    public final Object get() {
        // The fast path reads no lock once the value is cached. A null result is cached too,
        // because the flag, not the value, records completion.
        if (!this.initialized) {
            Object lockObject = this.lock;
            synchronized (lockObject) {
                // The flag is checked again under the lock so that only one thread calls the
                // delegate when several race past the first check.
                if (!this.initialized) {
                    // If the delegate throws, the flag stays false and the next get tries again.
                    Object computed = this.delegate.get();
                    this.value = computed;
                    this.initialized = true;
                    return computed;
                }
            }
        }
        return this.value;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Suppliers.memoize(");
        Object description;
        // Before the first get, the delegate's own description is shown instead of a value.
        if (this.initialized) {
            description = "<supplier that returned " + this.value + ">";
        } else {
            description = this.delegate;
        }
        sb.append(description);
        sb.append(")");
        return sb.toString();
    }
}
