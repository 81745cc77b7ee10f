/*
 * Wraps one string value, unchanged, in its own type.
 */
package unnamed;

/** A string that a log writes out unmasked. */
public final class SensitiveString {
    public final String value;

    public SensitiveString(String value) {
        this.value = value;
    }
}
