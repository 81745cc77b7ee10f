package unnamed;

/**
 * Gives access to one held value through a single get method.
 */
public interface ResultHolder {
    Object get();
}
