/*
 * Display item for an audio language. Its toString gives the text the dialog shows.
 */
package unnamed;

/**
 * One audio language (dub) of a title, as offered by the player's audio dialog.
 */
public final class AudioTrackOption {
    public String subjectId;
    public String languageName;
    public boolean isOriginal;

    @Override
    public final String toString() {
        // For example, "English" with isOriginal true prints "English (Original)".
        return languageName + (isOriginal ? " (Original)" : "");
    }
}
