package unnamed;

/** A listener that is told of events. */
public interface EventCallback {
}
