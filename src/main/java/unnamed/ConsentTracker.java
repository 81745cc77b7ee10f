/*
 * Stores the current screen name and gives it out only when reporting is enabled.
 */
package unnamed;

/** Knows the screen now shown. */
public final class ConsentTracker {
    public String currentScreen;

    /** The current screen name, or null when it is not to be reported. */
    public final String getConsentFor(boolean enabled) {
        return enabled ? this.currentScreen : null;
    }
}
