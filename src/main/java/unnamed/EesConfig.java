/*
 * A two-field holder that keeps an app id with raw config bytes.
 */
package unnamed;

/** The EES config of one app, as stored. */
public final class EesConfig {
    public final String appId;
    public final byte[] config;

    public EesConfig(String appId, byte[] config) {
        this.appId = appId;
        this.config = config;
    }
}
