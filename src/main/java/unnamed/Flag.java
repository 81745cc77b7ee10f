/*
 * Pairs an optional name with a fixed default; neither lookup consults the name.
 */
package unnamed;

/**
 * A configuration flag with its default value. No flag service is read in this app, so get()
 * answers the default; get(override) prefers a non-null override.
 */
public class Flag {
    public final String name;
    public final Object defaultValue;

    public Flag(Object defaultValue) {
        // A flag made without a name gets a null name.
        this(null, defaultValue);
    }

    public Flag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final Object get() {
        return this.defaultValue;
    }

    public final Object get(Object override) {
        // A null override falls through to the default; any other override, even false or zero,
        // wins.
        return override != null ? override : get();
    }
}
