/*
 * An immutable value for one stream choice: a display label, the stream URL, a format string, and
 * whether the stream is HLS.
 */
package unnamed;

/**
 * One playable stream of a title, offered by the player's quality dialog.
 */
public final class ExternalQuality {
    public final String label;
    public final String url;
    public final String format;
    public final boolean hls;

    public ExternalQuality(String label, String url, String format, boolean hls) {
        this.label = label;
        this.url = url;
        this.format = format;
        this.hls = hls;
    }
}
