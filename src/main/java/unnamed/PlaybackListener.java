package unnamed;

/** The player's listener: state and item changes, and releasing its resources. */
public interface PlaybackListener {
    default void onStateChanged(Object state, int index) {
    }

    default void onItemChanged(ItemInfo item, int index) {
    }

    void releaseAll();
}
