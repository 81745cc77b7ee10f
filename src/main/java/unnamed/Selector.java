package unnamed;

/** A selection strategy handed out by a SelectorProvider. */
public interface Selector {
}
