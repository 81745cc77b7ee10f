package unnamed;

/**
 * Holds a single shared instance, created when the class loads.
 */
public final class ReflectionFactory {
    public static final ReflectionFactory instance = new ReflectionFactory();
}
