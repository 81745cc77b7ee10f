package unnamed;

/** Listener registered together with the executor it runs on. */
public interface RegisteredListener {
}
