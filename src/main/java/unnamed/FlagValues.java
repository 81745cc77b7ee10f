package unnamed;

/** Flag values of the client, served by FlagValuesSupplier. */
public final class FlagValues {
}
