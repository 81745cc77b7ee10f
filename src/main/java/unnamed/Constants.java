package unnamed;

/**
 * Loading this class sets DEFAULT_VALUE to 0 and initialises ConfigHolder.
 */
public abstract class Constants {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        // Touches ConfigHolder so that its static state is initialised.
        ConfigHolder holder = ConfigHolder.DEFAULT;
    }
}
