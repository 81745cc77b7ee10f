/*
 * Abstract base that keeps one int, fixed at construction in value.
 */
package unnamed;

public abstract class IntTagBase {
    public final int value;

    public IntTagBase(int value) {
        this.value = value;
    }
}
