/*
 * An immutable value pairing a Context with optional hermetic file overrides. Equality and hashing
 * treat two instances as the same when their contexts are equal and their overrides are equal or
 * both null, so the type works as a map key. The context must be non-null, because equals,
 * hashCode and toString dereference it.
 */
package unnamed;

import android.content.Context;

public final class FlagsContext {
    public final Context context;
    public final HermeticOverrides hermeticFileOverrides;

    public FlagsContext(Context context, HermeticOverrides hermeticFileOverrides) {
        this.context = context;
        this.hermeticFileOverrides = hermeticFileOverrides;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof FlagsContext) {
            FlagsContext that = (FlagsContext) o;
            // A null overrides field equals only another null overrides field, and null
            // contributes 0 to the hash below.
            if (this.context.equals(that.context)
                    && (this.hermeticFileOverrides == null
                            ? that.hermeticFileOverrides == null
                            : this.hermeticFileOverrides.equals(that.hermeticFileOverrides))) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // The context hash is mixed with 1000003, multiplied by it, then XORed with the overrides
        // hash. For a context hash of 0 and null overrides, the result is 1000003 squared, kept to
        // 32 bits.
        return ((this.context.hashCode() ^ 1000003) * 1000003)
                ^ (this.hermeticFileOverrides == null ? 0 : this.hermeticFileOverrides.hashCode());
    }

    public final String toString() {
        String contextText = this.context.toString();
        String overridesText = String.valueOf(this.hermeticFileOverrides);
        // 45 is the length of the two fixed labels, 21 for "FlagsContext{context=" plus 24 for ",
        // hermeticFileOverrides=". The final 1 covers the closing brace, so the builder never
        // grows.
        StringBuilder sb = new StringBuilder(contextText.length() + 45 + overridesText.length() + 1);
        sb.append("FlagsContext{context=");
        sb.append(contextText);
        sb.append(", hermeticFileOverrides=");
        sb.append(overridesText);
        sb.append("}");
        return sb.toString();
    }
}
