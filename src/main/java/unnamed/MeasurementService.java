/*
 * checkInitialized guards use of the logger: it throws while no logger has been created.
 */
package unnamed;

public final class MeasurementService {
    public MeasurementLogger logger;

    public static void checkInitialized(MeasurementLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
