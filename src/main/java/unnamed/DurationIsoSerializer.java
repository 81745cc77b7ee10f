/*
 * Serializes a DurationValue as an ISO-8601 string and back. deserialize parses with
 * DurationParsing.parseIso and wraps any parse failure. serialize writes a sign, "PT", then hours,
 * minutes and seconds parts.
 */
package unnamed;

import kotlin.time.DurationUnit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PrimitiveSerialDescriptor;

public final class DurationIsoSerializer implements KSerializer {
    public static final DurationIsoSerializer INSTANCE = new DurationIsoSerializer();
    /**
     * Declared as a primitive STRING kind, so formats treat the value as a plain string.
     */
    public static final PrimitiveSerialDescriptor descriptor =
            new PrimitiveSerialDescriptor("kotlin.time.Duration", PrimitiveKind.STRING.INSTANCE);

    @Override
    public final Object deserialize(Decoder decoder) {
        String isoString = decoder.decodeString();
        long duration;
        try {
            duration = DurationParsing.parseIso(isoString);
        } catch (IllegalArgumentException e) {
            // The rethrown exception quotes the offending input and keeps the parser's error as
            // its cause.
            throw new IllegalArgumentException("Invalid ISO duration string format: '" + isoString + "'.", e);
        }
        return new DurationValue(duration);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    // Writes the duration as an ISO-8601 string such as "PT1H30M" or "-PT5S".
    @Override
    public final void serialize(Encoder encoder, Object value) {
        long duration = ((DurationValue) value).rawValue;
        StringBuilder builder = new StringBuilder();
        if (duration < 0L) {
            builder.append('-');
        }
        builder.append("PT");
        long absolute = duration < 0L ? DurationValue.negate(duration) : duration;
        // Hours are total hours, not taken modulo 24, so 26 hours is written as "PT26H".
        long hours = DurationValue.toLong(absolute, DurationUnit.HOURS);
        int minutes = DurationValue.isInfinite(absolute)
                ? 0
                : (int) (DurationValue.toLong(absolute, DurationUnit.MINUTES) % 60L);
        int seconds = DurationValue.isInfinite(absolute)
                ? 0
                : (int) (DurationValue.toLong(absolute, DurationUnit.SECONDS) % 60L);
        int nanoseconds = DurationValue.nanosecondsComponent(absolute);
        // An infinite duration is written with a fixed large hour count and with zero minutes and
        // seconds.
        if (DurationValue.isInfinite(duration)) {
            hours = 9999999999999L;
        }
        boolean hasHours = hours != 0L;
        boolean hasSeconds = seconds != 0 || nanoseconds != 0;
        // An empty minutes part is forced in between hours and seconds, so 3605 seconds gives
        // "PT1H0M5S".
        boolean hasMinutes = minutes != 0 || (hasSeconds && hasHours);
        if (hasHours) {
            builder.append(hours);
            builder.append('H');
        }
        if (hasMinutes) {
            builder.append(minutes);
            builder.append('M');
        }
        // A zero duration has neither hours nor minutes, so the seconds part is still written.
        if (hasSeconds || (!hasHours && !hasMinutes)) {
            DurationValue.appendFractional(builder, seconds, nanoseconds, 9, "S", true);
        }
        encoder.encodeString(builder.toString());
    }
}
