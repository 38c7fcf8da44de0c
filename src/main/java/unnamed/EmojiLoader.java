package unnamed;

// The emoji loader; a caller sets instance before EmojiInitTask runs.
public class EmojiLoader {
    public static volatile EmojiLoader instance;

    public static EmojiLoader get() {
        return instance;
    }

    // Starts loading. The app ships no emoji data, so the base loader has nothing to read.
    public void load() {
    }
}
