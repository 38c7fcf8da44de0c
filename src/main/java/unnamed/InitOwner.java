package unnamed;

// Owner handed to EmojiInitTask's two-argument constructor.
public interface InitOwner {
}
