package unnamed;

/**
 * A lazy value: the supplier runs on the first get() and every call returns that value.
 */
public final class ExecutorHolder {
    public final MemoizingSupplier supplier;

    public ExecutorHolder(ValueSupplier valueSupplier) {
        this.supplier = new MemoizingSupplier(valueSupplier);
    }

    public final Object get() {
        return this.supplier.get();
    }
}
