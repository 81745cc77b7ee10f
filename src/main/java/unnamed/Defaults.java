/*
 * Exposes the shared DefaultProvider instance as a static field.
 */
package unnamed;

public abstract class Defaults {
    public static final DefaultProvider defaultInstance = DefaultProvider.INSTANCE;

    static {
        int i = StartupState.initCount;
    }
}
