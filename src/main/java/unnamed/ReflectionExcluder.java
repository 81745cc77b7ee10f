/*
 * Gson-style type adapter factory that decides, for each raw type, whether to skip serialization,
 * deserialization or both. If either is skipped, create wraps the type in a SkippingTypeAdapter;
 * if neither is, it returns null. The only rule that can fire excludes non-static anonymous or
 * local classes, other than enums, on deserialization. A shared INSTANCE is provided, and clone
 * makes a shallow copy that shares the same lists.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class ReflectionExcluder implements TypeAdapterFactory, Cloneable {
    public static final ReflectionExcluder INSTANCE = new ReflectionExcluder();

    public final List serializationExclusions = Collections.EMPTY_LIST;
    public final List deserializationExclusions = serializationExclusions;

    public final boolean excludeClass(Class cls, boolean isSerialization) {
        // An anonymous class being read is excluded, but the same class being written is not,
        // because this check runs only when isSerialization is false.
        if (!isSerialization && !Enum.class.isAssignableFrom(cls)) {
            if (!Modifier.isStatic(cls.getModifiers()) && (cls.isAnonymousClass() || cls.isLocalClass())) {
                return true;
            }
        }
        Iterator iterator = (isSerialization ? serializationExclusions : deserializationExclusions).iterator();
        if (!iterator.hasNext()) {
            return false;
        }
        // Both exclusion lists are always empty, so this is never reached.
        iterator.next().getClass();
        RegistrationErrors.noExclusionStrategy();
        return false;
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            ThrowHelper.throwAssertionError(e);
            return null;
        }
    }

    @Override
    public final TypeAdapter create(Gson gson, TypeToken type) {
        Class rawType = type.getRawType();
        // Asks twice, once per direction. For an anonymous class, this yields skipDeserialize true
        // and skipSerialize false.
        boolean skipSerialize = excludeClass(rawType, true);
        boolean skipDeserialize = excludeClass(rawType, false);
        if (skipSerialize || skipDeserialize) {
            return new SkippingTypeAdapter(this, skipDeserialize, skipSerialize, gson, type);
        }
        return null;
    }
}
