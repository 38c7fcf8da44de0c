package unnamed;

// The audio plug-in's shared state; also the lock its flag is written under.
public final class PlayerState {
    public boolean inUse;
}
