/*
 * Static helpers work on a raw nanosecond long in which ±Long.MAX_VALUE are reserved as
 * infinities. Each helper checks for infinity before doing arithmetic, so the reserved values
 * never go into TimeUnit conversion or remainder maths. appendFractional only formats a whole part
 * and a fraction that callers have already split. Instances just wrap the raw value.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

import kotlin.time.DurationUnit;

/**
 * A duration as a count of nanoseconds. Long.MAX_VALUE and -Long.MAX_VALUE stand for the
 * positive and negative infinite duration.
 */
public final class DurationValue {
    public static final long INFINITE = Long.MAX_VALUE;

    public final long rawValue;

    public DurationValue(long rawValue) {
        this.rawValue = rawValue;
    }

    public static long negate(long duration) {
        // -INFINITE and INFINITE negate into each other, since both are representable.
        return -duration;
    }

    public static boolean isInfinite(long duration) {
        return duration == INFINITE || duration == -INFINITE;
    }

    /** The whole number of the unit, rounded toward zero; an infinite duration gives Long.MAX_VALUE or MIN_VALUE. */
    public static long toLong(long duration, DurationUnit unit) {
        if (isInfinite(duration)) {
            return duration > 0L ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        // TimeUnit.valueOf looks up the constant by name, so each DurationUnit name must also be a
        // TimeUnit name. convert rounds toward zero, so 1_999_999_999 ns gives 1 for SECONDS.
        return TimeUnit.valueOf(unit.name()).convert(duration, TimeUnit.NANOSECONDS);
    }

    /** The nanoseconds part below one second; 0 for an infinite duration. */
    public static int nanosecondsComponent(long duration) {
        // Java's % keeps the dividend's sign, so -1_500_000_000 ns gives -500_000_000.
        return isInfinite(duration) ? 0 : (int) (duration % 1_000_000_000L);
    }

    /**
     * Appends whole, then the fraction (fractionalSize digits) without its trailing zeros, then
     * unit. With isoZeroes, or when fewer than 3 digits are left, the fraction keeps a multiple of
     * 3 digits: 1.5 seconds gives "1.500S".
     */
    public static void appendFractional(StringBuilder builder, int whole, int fractional, int fractionalSize, String unit, boolean isoZeroes) {
        builder.append(whole);
        if (fractional != 0) {
            builder.append('.');
            // Left-padding restores leading zeros lost by String.valueOf: fractional 5 with size 3
            // becomes "005".
            StringBuilder digits = new StringBuilder(String.valueOf(fractional));
            while (digits.length() < fractionalSize) {
                digits.insert(0, '0');
            }
            // The count stops after the last non-zero digit; fractional is non-zero here, so at
            // least one digit stays.
            int nonZeroDigits = digits.length();
            while (nonZeroDigits > 0 && digits.charAt(nonZeroDigits - 1) == '0') {
                nonZeroDigits--;
            }
            // Without isoZeroes, a fraction of one or two significant digits is cut right after
            // them: 500_000_000 of 9 digits gives ".5". Otherwise the length rounds up to a
            // multiple of 3, so the same value gives ".500", and 1_234_000 ("001234000") gives
            // ".001234".
            if (!isoZeroes && nonZeroDigits < 3) {
                builder.append(digits, 0, nonZeroDigits);
            } else {
                // (n + 2) / 3 * 3 rounds n up to a multiple of 3: 1 becomes 3 and 4 becomes 6. The
                // slice stays within the padded digits.
                builder.append(digits, 0, ((nonZeroDigits + 2) / 3) * 3);
            }
        }
        builder.append(unit);
    }
}
