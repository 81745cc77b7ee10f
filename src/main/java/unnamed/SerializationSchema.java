package unnamed;

/** Computes sizes and writes messages of one type. */
public interface SerializationSchema {
}
