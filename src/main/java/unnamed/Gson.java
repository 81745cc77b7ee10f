/*
 * Resolves TypeAdapters by asking the factories in list order and caching the first non-null
 * answer for each TypeToken.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** Looks up type adapters: the first of the factories that handles a type gives its adapter. */
public final class Gson {
    public final JsonAdapterAnnotationTypeAdapterFactory jsonAdapterFactory;
    public final List factories;
    /**
     * ConcurrentHashMap lets lookups from several threads run without a lock.
     */
    public final ConcurrentHashMap adapters = new ConcurrentHashMap();

    public Gson(JsonAdapterAnnotationTypeAdapterFactory annotationFactory, List factories) {
        this.jsonAdapterFactory = annotationFactory;
        this.factories = factories;
    }

    public TypeAdapter getAdapter(TypeToken type) {
        TypeAdapter cached = (TypeAdapter) adapters.get(type);
        if (cached != null) {
            return cached;
        }
        for (Object factory : factories) {
            TypeAdapter adapter = ((TypeAdapterFactory) factory).create(this, type);
            if (adapter != null) {
                // If another thread stored an adapter for the same type first, that one is
                // returned, so every caller ends up sharing one adapter per type.
                TypeAdapter existing = (TypeAdapter) adapters.putIfAbsent(type, adapter);
                return existing != null ? existing : adapter;
            }
        }
        // Reached only when no factory accepts the type.
        throw new IllegalArgumentException("GSON (2.13.1) cannot handle " + type);
    }
}
