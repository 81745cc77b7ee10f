package unnamed;

/** Field values of one message, as a schema reads and writes them. */
public class FieldInfo {
}
