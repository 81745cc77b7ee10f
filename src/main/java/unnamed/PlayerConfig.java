package unnamed;

/** Value served by PlayerConfigSupplier. */
public final class PlayerConfig {
}
