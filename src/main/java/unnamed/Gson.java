package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/** Looks up type adapters: the first of the factories e that handles a type gives its adapter. */
public final class Gson {
    public final JsonAdapterAnnotationTypeAdapterFactory d;
    public final List e;
    public final ConcurrentHashMap adapters = new ConcurrentHashMap();

    public Gson(JsonAdapterAnnotationTypeAdapterFactory annotationFactory, List factories) {
        this.d = annotationFactory;
        this.e = factories;
    }

    public TypeAdapter getAdapter(TypeToken type) {
        TypeAdapter cached = (TypeAdapter) adapters.get(type);
        if (cached != null) {
            return cached;
        }
        for (Object factory : e) {
            TypeAdapter adapter = ((TypeAdapterFactory) factory).create(this, type);
            if (adapter != null) {
                TypeAdapter existing = (TypeAdapter) adapters.putIfAbsent(type, adapter);
                return existing != null ? existing : adapter;
            }
        }
        throw new IllegalArgumentException("GSON (2.13.1) cannot handle " + type);
    }

    public TypeAdapter c(TypeToken type) {
        return getAdapter(type);
    }
}
