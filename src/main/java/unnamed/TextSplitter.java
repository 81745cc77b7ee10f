package unnamed;

/** A splitter whose strategy cuts sequences into pieces. */
public interface TextSplitter {
}
