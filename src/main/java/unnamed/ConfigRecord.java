/*
 * Immutable four-field record. Its value is an untyped Object, so a reader must cast it back to
 * the type that was stored.
 */
package unnamed;

/** One stored row: the app it belongs to, its origin and name, and its value. */
public final class ConfigRecord {
    public final String appId;
    public final String origin;
    public final String name;
    public final Object value;

    public ConfigRecord(String appId, String origin, String name, Object value) {
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.value = value;
    }
}
