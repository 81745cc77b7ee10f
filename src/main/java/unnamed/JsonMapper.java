/*
 * Asks each factory in list order and returns the first adapter found, so list order decides which
 * factory wins when several can handle a type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

/** Looks up value adapters: the first of the factories that handles a type gives its adapter. */
public final class JsonMapper {
    public final List factories;

    public JsonMapper(List factories) {
        this.factories = factories;
    }

    public ValueAdapter getAdapter(TypeToken type) {
        for (Object factory : factories) {
            ValueAdapter adapter = ((ValueAdapterFactory) factory).create(this, type);
            if (adapter != null) {
                return adapter;
            }
        }
        // Reached when every factory returns null, including when the factory list is empty.
        throw new IllegalArgumentException("GSON (2.13.1) cannot handle " + type);
    }
}
