/*
 * Turns ISO-8601 duration text into a signed nanosecond count through java.time. Parse failures
 * and overflow follow DurationValue's conventions.
 */
package unnamed;

import java.time.Duration;
import java.time.format.DateTimeParseException;

public final class DurationParsing {
    /**
     * Parses ISO-8601 duration text such as "PT1H30M" or "-PT5S" into a DurationValue raw value.
     * Durations beyond the nanosecond range give the infinite value of their sign.
     */
    public static long parseIso(String text) {
        Duration duration;
        try {
            duration = Duration.parse(text);
        } catch (DateTimeParseException e) {
            // Parse errors come back as IllegalArgumentException, keeping the original message and
            // cause.
            throw new IllegalArgumentException(e.getMessage(), e);
        }
        try {
            return duration.toNanos();
        } catch (ArithmeticException e) {
            // A long holds about 292 years of nanoseconds. "PT3000000H" overflows toNanos and
            // returns INFINITE, and "-PT3000000H" returns -INFINITE.
            return duration.isNegative() ? -DurationValue.INFINITE : DurationValue.INFINITE;
        }
    }
}
