package unnamed;

import com.google.protobuf.Internal;

/** Enum verifiers of the generated messages: a stored number is valid from 0 up to max. */
public final class ae1 implements Internal.EnumVerifier {
    public static final ae1 h = new ae1(4);
    public static final ae1 i = new ae1(2);
    public static final ae1 k = new ae1(4);
    public static final ae1 l = new ae1(4);
    public static final ae1 m = new ae1(5);
    public static final ae1 n = new ae1(4);
    public final int max;

    public ae1(int max) {
        this.max = max;
    }

    @Override
    public final boolean isInRange(int number) {
        return number >= 0 && number <= this.max;
    }
}
