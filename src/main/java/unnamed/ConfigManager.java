/*
 * Eager singleton SchemaProvider, created when the class loads.
 */
package unnamed;

/** The shared schema provider. */
public final class ConfigManager implements SchemaProvider {
    public static final ConfigManager SHARED = new ConfigManager();
}
