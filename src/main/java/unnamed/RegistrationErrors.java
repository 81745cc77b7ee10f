/*
 * Holds two failure paths that always throw IllegalStateException when reached; neither returns
 * normally.
 */
package unnamed;

public final class RegistrationErrors {
    /** Reached only through an exclusion strategy, and the build has none. */
    public static void noExclusionStrategy() {
        throw new IllegalStateException("No exclusion strategy is registered");
    }

    /** Reached only when an instance creator is registered, and the build has none. */
    public static void noInstanceCreator() {
        throw new IllegalStateException("No instance creator is registered");
    }
}
