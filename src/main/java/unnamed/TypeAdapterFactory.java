/*
 * Implementations build an adapter for the given type, using gson as needed.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

/** Creates the adapter for a type, or returns null when it does not handle that type. */
public interface TypeAdapterFactory {
    TypeAdapter create(Gson gson, TypeToken type);
}
