package unnamed;

// Provides a value that already exists.
public final class InstanceHolder implements ServiceProvider {
    public final Object instance;

    public InstanceHolder(Object obj) {
        this.instance = obj;
    }

    @Override
    public final Object get() {
        return this.instance;
    }
}
