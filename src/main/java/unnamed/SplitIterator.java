/*
 * Cuts a sequence lazily into the pieces between separator characters, one piece per next call.
 * The separator test is strategy.delegate, cast to a CharMatcher, so any other delegate type
 * throws ClassCastException. offset marks where the next piece starts and becomes -1 once the last
 * piece has been returned.
 */
package unnamed;

import com.google.common.base.CharMatcher;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * The pieces of a sequence between the characters that the strategy's matcher (its delegate)
 * matches. A sequence without a separator is one piece.
 */
public final class SplitIterator implements Iterator {
    public final MultiTypeHolder strategy;
    public final TextSplitter splitter;
    public final CharSequence sequence;
    public final byte kind;
    private int offset;

    public SplitIterator(MultiTypeHolder strategy, TextSplitter splitter, CharSequence sequence, byte kind) {
        this.strategy = strategy;
        this.splitter = splitter;
        this.sequence = sequence;
        this.kind = kind;
    }

    @Override
    public boolean hasNext() {
        return this.offset != -1;
    }

    @Override
    public Object next() {
        if (this.offset == -1) {
            throw new NoSuchElementException();
        }
        int start = this.offset;
        // indexIn finds the first separator at or after start. For "a,b" split on commas it finds
        // 1, giving "a" and offset 2, then -1, giving "b" and ending; "a," ends with an empty
        // piece.
        int separator = ((CharMatcher) this.strategy.delegate).indexIn(this.sequence, start);
        int end;
        if (separator == -1) {
            end = this.sequence.length();
            this.offset = -1;
        } else {
            end = separator;
            this.offset = separator + 1;
        }
        return this.sequence.subSequence(start, end).toString();
    }
}
