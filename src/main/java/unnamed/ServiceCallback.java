package unnamed;

/** Callback paired with the measurement service in a ServiceBinding. */
public interface ServiceCallback {
}
