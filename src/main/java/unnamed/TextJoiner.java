/*
 * Holds a separator and turns each part into text before it is joined.
 */
package unnamed;

import java.util.Objects;

/** Joins parts with a separator. */
public final class TextJoiner {
    public final String separator;

    public TextJoiner(String separator) {
        this.separator = separator;
    }

    /** The part itself when it is a CharSequence, otherwise its toString(). */
    public static CharSequence toText(Object part) {
        // A null part throws NullPointerException rather than becoming "null".
        Objects.requireNonNull(part);
        return part instanceof CharSequence ? (CharSequence) part : part.toString();
    }
}
