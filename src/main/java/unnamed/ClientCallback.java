package unnamed;

/** Callback given with a client task. */
public interface ClientCallback {
}
