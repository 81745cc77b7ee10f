/*
 * Holds a verifier that is its own EnumRangeVerifier instance, separate from that class's shared
 * constants.
 */
package unnamed;

import com.google.protobuf.Internal;

public final class FieldTypes {
    /** Verifier of SettingsMessage's type field, whose codes run from 0 to 4. */
    public static final Internal.EnumVerifier VERIFIER = new EnumRangeVerifier(4);
}
