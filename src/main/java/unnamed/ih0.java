package unnamed;

/** Creates a new instance of a type. */
public interface ih0 {
    Object c();
}
