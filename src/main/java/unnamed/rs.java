package unnamed;

/** Converts between stored enum codes (from 0) and enum numbers (from 1, 0 for unknown). */
public final class rs {
    public static int c(int code) {
        return ae1.l.isInRange(code) ? code + 1 : 0;
    }

    public static int e(int number) {
        if (number == 0) {
            throw null;
        }
        return number - 1;
    }
}
