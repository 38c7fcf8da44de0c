package unnamed;

/** A one-argument action. */
public interface Consumer {
    void accept(Object obj);
}
