/*
 * Handles only types whose raw class carries @JsonAdapter. It constructs the annotated class
 * through ConstructorLookup. An adapter is returned as it is, a factory is asked for the adapter,
 * and any other kind is rejected.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Gives the adapter named by a type's @JsonAdapter annotation. factoriesByType records the factory created for
 * each annotated class, so one instance is used per class.
 */
public final class JsonAdapterAnnotationTypeAdapterFactory implements TypeAdapterFactory {
    /** Stands for factories that must never be asked for an adapter. */
    public static final TypeAdapterFactory DUMMY_FACTORY = (gson, type) -> {
        throw new AssertionError("Factory should not be used");
    };

    public final ConstructorLookup constructors;
    public final ConcurrentHashMap factoriesByType = new ConcurrentHashMap();

    public JsonAdapterAnnotationTypeAdapterFactory(ConstructorLookup constructors) {
        this.constructors = constructors;
    }

    @Override
    public TypeAdapter create(Gson gson, TypeToken type) {
        Class rawType = type.getRawType();
        JsonAdapter annotation = (JsonAdapter) rawType.getAnnotation(JsonAdapter.class);
        // Returning null tells Gson that this factory does not handle the type.
        if (annotation == null) {
            return null;
        }
        // A new instance is constructed on every call, so a TypeAdapter value gives a fresh
        // adapter each time.
        Object instance = constructors.get(TypeToken.get(annotation.value()), true).construct();
        if (instance instanceof TypeAdapter) {
            return (TypeAdapter) instance;
        }
        if (instance instanceof TypeAdapterFactory) {
            // putIfAbsent keeps the first factory stored for this class. If another thread stored
            // one first, the factory just constructed is dropped and the stored one answers.
            Object existing = factoriesByType.putIfAbsent(rawType, instance);
            return ((TypeAdapterFactory) (existing != null ? existing : instance)).create(gson, type);
        }
        throw new IllegalArgumentException("Invalid attempt to bind an instance of " + instance.getClass().getName() + " as a @JsonAdapter for " + type + ". @JsonAdapter value must be a TypeAdapter or TypeAdapterFactory.");
    }
}
