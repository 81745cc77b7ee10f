package unnamed;

/** A class containing a default {@link HttpConfig}. */
public abstract class HttpDefaults {

    public static final HttpConfig defaultConfig;

    static {
        SettingValue value = SettingValue.DEFAULT;
        // Every setting uses SettingValue.DEFAULT, and the final flag is false.
        defaultConfig = new HttpConfig(value, value, value, value, value, false);
    }
}
