/*
 * The four attachment choices that AppConfig.SHARE_MODE selects among.
 */
package unnamed;

/**
 * What a shared title carries besides its text: the poster, the app's APK, both, or nothing.
 */
public enum ShareMode {
    TEXT_ONLY,
    PHOTO_WITH_TEXT,
    APK_WITH_TEXT,
    ALL
}
