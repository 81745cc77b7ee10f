package unnamed;

/** Reads one configuration value. */
public interface mb1 {
    Object b();
}
