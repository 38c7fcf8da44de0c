package unnamed;

import com.google.common.base.CharMatcher;

// Tells which characters are trimmed from both ends of a piece.
public class TrimMatcher extends SeparatorMatcher {
    public TrimMatcher(CharMatcher matcher) {
        super(matcher);
    }
}
