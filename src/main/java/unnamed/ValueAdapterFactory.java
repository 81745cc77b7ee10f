/*
 * Returns an ObjectValueAdapter carrying numberPolicy only when the requested raw type is exactly
 * Object.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

/** Gives the adapter for plain Object values, reading numbers by numberPolicy. */
public final class ValueAdapterFactory {
    public final int numberPolicy;

    public ValueAdapterFactory(int numberPolicy) {
        this.numberPolicy = numberPolicy;
    }

    public ValueAdapter create(JsonMapper mapper, TypeToken type) {
        if (type.getRawType() == Object.class) {
            return new ObjectValueAdapter(mapper, numberPolicy);
        }
        // Null tells the caller that this factory does not handle the type, and subclasses of
        // Object do not match.
        return null;
    }
}
