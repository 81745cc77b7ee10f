package unnamed;

/** Gives message schemas. */
public interface SchemaProvider {
}
