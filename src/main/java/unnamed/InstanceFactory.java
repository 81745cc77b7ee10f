package unnamed;

/** Value served by LazySupplier. */
public final class InstanceFactory {
}
