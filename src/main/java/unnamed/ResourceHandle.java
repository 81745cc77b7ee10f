package unnamed;

/** A decoded resource. */
public interface ResourceHandle {
}
