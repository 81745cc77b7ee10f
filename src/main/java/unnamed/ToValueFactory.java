package unnamed;

/** Value served by ToLazySupplier. */
public final class ToValueFactory {
}
