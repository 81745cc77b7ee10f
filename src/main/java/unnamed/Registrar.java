package unnamed;

/** Registers the components of a library. */
public interface Registrar {
}
