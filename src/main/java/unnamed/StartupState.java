/*
 * Holds one static int, initCount, shared process-wide and starting at 0.
 */
package unnamed;

public final class StartupState {
    public static int initCount;
}
