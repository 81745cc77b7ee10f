package unnamed;

/** What the service hands over when the connection is made. */
public final class ConnectionData {
}
