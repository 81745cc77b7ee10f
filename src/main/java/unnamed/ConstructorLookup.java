/*
 * Keeps two Gson ConstructorConstructor instances, built once with no instance creators and no
 * reflection filters. The two differ only in the flag that allows unsafe allocation. Each call to
 * get picks one of them and delegates to it.
 */
package unnamed;

import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;

/** Finds how to create instances of a type; JDK Unsafe is used only when allowUnsafe is set. */
public final class ConstructorLookup {
    public final ConstructorConstructor safe = new ConstructorConstructor(Collections.emptyMap(), false, Collections.emptyList());
    public final ConstructorConstructor unsafe = new ConstructorConstructor(Collections.emptyMap(), true, Collections.emptyList());

    public ObjectConstructor get(TypeToken type, boolean allowUnsafe) {
        return (allowUnsafe ? unsafe : safe).get(type);
    }
}
