/*
 * Holds an EventLogger. Its static check fails when the logger passed in is null.
 */
package unnamed;

public final class AppComponent {
    public EventLogger logger;

    public static void ensureInitialized(EventLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
