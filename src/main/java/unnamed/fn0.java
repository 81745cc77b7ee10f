package unnamed;

/** Marks an adapter that reads and writes objects field by field through reflection. */
public interface fn0 {
}
