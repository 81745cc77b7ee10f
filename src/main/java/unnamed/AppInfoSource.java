/*
 * Static helpers that always throw. The two message helpers append the offending value to the
 * text, for example "Unsupported: " plus the type's string form.
 */
package unnamed;

public class AppInfoSource {
    public final byte kind;

    public AppInfoSource(byte kind) {
        this.kind = kind;
    }

    /** Throws the given wire-format failure. */
    public static void report(CodedException e) throws CodedException {
        throw e;
    }

    public static void reportUnsupported(Object type, String message) {
        // With message "bad: " and type 7, the exception text is "bad: 7".
        throw new IllegalArgumentException(message + type);
    }

    public static void fail(Object state, String message) {
        throw new IllegalStateException(message + state);
    }
}
