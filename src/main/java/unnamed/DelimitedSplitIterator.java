/*
 * Lazily splits a character sequence at separator characters and yields each piece with trimmed
 * characters removed from both ends. hasNext computes the next piece once and caches it in
 * nextValue, and next hands that piece out and resets the state. offset marks where the next
 * search begins and becomes -1 once the input is used up. limit counts down so that the last
 * allowed piece takes the rest of the input.
 */
package unnamed;

import java.util.Iterator;

public final class DelimitedSplitIterator implements Iterator {
    public int limit;
    public final CharSequence input;
    public int offset;
    public String nextValue;
    public final TrimMatcher trimmer;
    public final Splitter splitter;
    /**
     * hasNext returns true for the state at ordinal 0 and false for ordinal 2, so the declaration
     * order of State must stay fixed.
     */
    public State state = State.NOT_READY;

    public DelimitedSplitIterator(Splitter splitter, SplitterConfig config, CharSequence sequence) {
        this.splitter = splitter;
        this.offset = 0;
        this.trimmer = config.trimmer;
        this.limit = config.limit;
        this.input = sequence;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        State state = State.FAILED;
        Checks.checkState(this.state != state);
        int ordinal = this.state.ordinal();
        if (ordinal == 0) {
            return true;
        }
        if (ordinal == 2) {
            return false;
        }
        // The state stays FAILED if computeNext throws, so every later hasNext fails checkState
        // instead of resuming from a half-updated offset.
        this.state = state;
        this.nextValue = computeNext();
        // computeNext sets DONE itself when the input runs out; otherwise the piece is cached and
        // the state becomes READY.
        if (this.state != State.DONE) {
            this.state = State.READY;
            return true;
        }
        return false;
    }

    // Returns the next trimmed piece, or null after marking the iterator DONE.
    private String computeNext() {
        int start = this.offset;
        while (true) {
            int end = this.offset;
            if (end == -1) {
                this.state = State.DONE;
                return null;
            }
            SeparatorMatcher separatorMatcher = this.splitter.separators;
            CharSequence charSequence = this.input;
            int length = charSequence.length();
            // end may equal length, which is the position just past a trailing separator, so "a,"
            // yields "a" and then a final empty piece.
            Checks.checkPositionIndex(end, length);
            while (true) {
                if (end >= length) {
                    end = -1;
                    break;
                }
                if (separatorMatcher.matches(charSequence.charAt(end))) {
                    break;
                }
                end++;
            }
            // Worked example for "a,b" with a comma separator: the first call finds the comma at
            // 1, sets offset to 2 and yields "a"; the second finds none, uses end 3, sets offset
            // to -1 and yields "b"; the third call sees -1 and marks DONE.
            if (end == -1) {
                end = charSequence.length();
                this.offset = -1;
            } else {
                this.offset = end + 1;
            }
            int next = this.offset;
            if (next == start) {
                next++;
                this.offset = next;
                if (next > charSequence.length()) {
                    this.offset = -1;
                }
                continue;
            }
            TrimMatcher trimmer;
            while (true) {
                trimmer = this.trimmer;
                // start moves right past leading trimmed characters, then end moves left but never
                // below start, so a piece made only of trimmed characters comes out empty.
                if (start >= end || !trimmer.matches(charSequence.charAt(start))) {
                    break;
                }
                start++;
            }
            while (end > start && trimmer.matches(charSequence.charAt(end - 1))) {
                end--;
            }
            int limit = this.limit;
            // At limit 1 this piece takes the rest of the input, separators included, and only its
            // new tail is trimmed again; for example, limit 2 on "a,b,c" yields "a" and then
            // "b,c".
            if (limit == 1) {
                end = charSequence.length();
                this.offset = -1;
                while (end > start && trimmer.matches(charSequence.charAt(end - 1))) {
                    end--;
                }
            } else {
                this.limit = limit - 1;
            }
            return charSequence.subSequence(start, end).toString();
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        // Calling hasNext here lets next work without a prior hasNext, and NOT_READY makes the
        // following call compute afresh.
        if (hasNext()) {
            this.state = State.NOT_READY;
            String str = this.nextValue;
            this.nextValue = null;
            return str;
        }
        // With nothing left, the failure goes to ErrorReporter.noSuchElement, and null is returned
        // only if that call returns.
        ErrorReporter.noSuchElement();
        return null;
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
