/*
 * Keeps two mutable booleans and reads boolean flag values.
 */
package unnamed;

/** Measurement settings of the running app. */
public final class FeatureFlags {
    public boolean engagementEnabled;
    public boolean disabled;

    public final boolean isEnabled(String appId, Flag key) {
        // appId is not used: every flag is read with a null argument, so the answer is the same
        // for every app. The flag must hold a Boolean, or the cast throws.
        return ((Boolean) key.get(null)).booleanValue();
    }

    public final boolean isEngagementEnabled() {
        return this.engagementEnabled;
    }

    public final boolean isDisabled() {
        return this.disabled;
    }
}
