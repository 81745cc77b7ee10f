package unnamed;

/** State of one component holder. */
public final class ServiceState {
}
