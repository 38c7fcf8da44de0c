package unnamed;

// Provides a value that already exists.
public final class InstanceHolder implements ServiceProvider {
    public final Object instance;

    public InstanceHolder(Object instance) {
        this.instance = instance;
    }

    @Override
    public final Object get() {
        return this.instance;
    }
}
