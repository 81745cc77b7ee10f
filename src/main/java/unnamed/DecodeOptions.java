package unnamed;

/** Options for a decode or encode. */
public interface DecodeOptions {
}
