/*
 * Eager singleton reachable under two static names that refer to the same object.
 */
package unnamed;

/** The shared empty extension registry; both fields name the same instance. */
public final class ConfigHolder {
    public static final ConfigHolder DEFAULT = new ConfigHolder();
    public static final ConfigHolder defaultConfig = DEFAULT;
}
