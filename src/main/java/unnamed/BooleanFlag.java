/*
 * Flag whose default value is a boolean, boxed before it reaches Flag.
 */
package unnamed;

public final class BooleanFlag extends Flag {
    public BooleanFlag(String name, boolean defaultValue) {
        super(name, Boolean.valueOf(defaultValue));
    }
}
