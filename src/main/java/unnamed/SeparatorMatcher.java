/*
 * Forwards each character test to the wrapped Guava CharMatcher. TrimMatcher subclasses it, so a
 * change here also changes trimming.
 */
package unnamed;

import com.google.common.base.CharMatcher;

// Tells which characters split the text.
public class SeparatorMatcher {
    public final CharMatcher matcher;

    public SeparatorMatcher(CharMatcher matcher) {
        this.matcher = matcher;
    }

    public boolean matches(char c) {
        return this.matcher.matches(c);
    }
}
