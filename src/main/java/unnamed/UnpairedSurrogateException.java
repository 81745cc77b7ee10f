/*
 * An IllegalArgumentException whose message ErrorFormatter builds from the index and length.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(ErrorFormatter.format(length, index, (byte) 32, "Unpaired surrogate at index ", " of "));
    }
}
