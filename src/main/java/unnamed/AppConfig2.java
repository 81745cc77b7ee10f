package unnamed;

/** The EES config of one app, as stored. */
public final class AppConfig2 {
    public final String appId;
    public final byte[] config;

    public AppConfig2(String appId, byte[] config) {
        this.appId = appId;
        this.config = config;
    }
}
