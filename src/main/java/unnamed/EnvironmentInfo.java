/*
 * Holds two final strings set once by the constructor and never reassigned.
 */
package unnamed;

/** A library name with its version, as reported to the environment. */
public final class EnvironmentInfo {
    public final String name;
    public final String version;

    public EnvironmentInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
