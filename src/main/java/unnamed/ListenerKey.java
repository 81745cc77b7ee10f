package unnamed;

/** The key listeners are registered under. */
public interface ListenerKey {
}
