/*
 * invoke returns the exact object given to the constructor on every call; kind has no effect on
 * the result.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A function that gives the value it was made with; kind tells which lambda it was made as.
 */
public final class SwitchLambda implements Function0 {
    public final Object value;
    public final byte kind;

    public SwitchLambda(Object value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return value;
    }
}
