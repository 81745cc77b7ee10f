/*
 * Type adapter that passes each call on to another adapter for its type, found lazily as the next
 * factory after a given one. When the matching skip flag is set, read skips the JSON value and
 * returns null, and write emits a JSON null. Otherwise the first call works out which factory to
 * skip past. It then scans gson.factories for the first later factory that produces an adapter and
 * caches that adapter in delegate. read and write repeat the same resolution, so either one can
 * run first.
 */
package unnamed;

import com.google.gson.annotations.JsonAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

public final class SkippingTypeAdapter extends TypeAdapter {
    /**
     * Volatile so that a delegate cached by one thread is visible to others. If two threads
     * resolve at the same time, each computes one and the last write stays.
     */
    public volatile TypeAdapter delegate;
    /**
     * The factory whose place in gson.factories marks where the search for a delegate begins.
     */
    public final ReflectionExcluder skipPast;
    public final boolean skipDeserialize;
    public final boolean skipSerialize;
    public final Gson gson;
    public final TypeToken typeToken;

    public SkippingTypeAdapter(ReflectionExcluder skipPast, boolean skipDeserialize, boolean skipSerialize, Gson gson, TypeToken typeToken) {
        this.skipPast = skipPast;
        this.skipDeserialize = skipDeserialize;
        this.skipSerialize = skipSerialize;
        this.gson = gson;
        this.typeToken = typeToken;
    }

    @Override
    public final Object read(JsonReader in) {
        if (this.skipDeserialize) {
            in.skipValue();
            return null;
        }
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            Gson gson = this.gson;
            ReflectionExcluder skipPast = this.skipPast;
            TypeToken token = this.typeToken;
            JsonAdapterAnnotationTypeAdapterFactory registry = gson.jsonAdapterFactory;
            ConcurrentHashMap factoriesByType = registry.factoriesByType;

            // A factory registered through the type's annotation is skipped like the registry itself
            Object factoryToSkip = skipPast;
            // When skipPast is the shared DUMMY_FACTORY, the registry itself is the factory to skip.
            if (factoryToSkip != JsonAdapterAnnotationTypeAdapterFactory.DUMMY_FACTORY) {
                Class rawType = token.getRawType();
                // Reuses a factory already registered for this raw type. Only when that factory is
                // skipPast itself does the registry replace it as the factory to skip.
                TypeAdapterFactory existingFactory = (TypeAdapterFactory) factoriesByType.get(rawType);
                if (existingFactory != null) {
                    if (existingFactory == factoryToSkip) {
                        factoryToSkip = registry;
                    }
                } else {
                    // No factory is registered yet, so one is built from the type's @JsonAdapter
                    // annotation when it names a TypeAdapterFactory class. Any other annotation
                    // value leaves skipPast as the factory to skip.
                    JsonAdapter annotation = (JsonAdapter) rawType.getAnnotation(JsonAdapter.class);
                    if (annotation != null) {
                        Class<TypeAdapterFactory> superClass = TypeAdapterFactory.class;
                        Class adapterClass = annotation.value();
                        if (superClass.isAssignableFrom(adapterClass)) {
                            TypeToken typeToken = TypeToken.get(adapterClass);
                            TypeAdapterFactory newFactory = (TypeAdapterFactory) registry.constructors.get(typeToken, true).construct();
                            // putIfAbsent keeps whichever factory reached the map first, so
                            // concurrent callers compare against the same stored instance.
                            TypeAdapterFactory putIfAbsent = (TypeAdapterFactory) factoriesByType.putIfAbsent(rawType, newFactory);
                            if (putIfAbsent == null) {
                                putIfAbsent = newFactory;
                            }
                            if (putIfAbsent == factoryToSkip) {
                                factoryToSkip = registry;
                            }
                        }
                    }
                }
            } else {
                factoryToSkip = registry;
            }

            // Use the first factory after the skipped one that can handle the type
            boolean skip = false;
            // Factories before the skipped one are passed over, and from the one after it the
            // first non-null adapter wins. Example: with the list [A, R, B, C], R skipped and B
            // returning null, C's adapter is chosen.
            Iterator iterator = gson.factories.iterator();
            while (iterator.hasNext()) {
                TypeAdapterFactory factory = (TypeAdapterFactory) iterator.next();
                if (!skip) {
                    if (factory == factoryToSkip) {
                        skip = true;
                    }
                } else {
                    delegate = factory.create(gson, token);
                    if (delegate != null) {
                        this.delegate = delegate;
                        break;
                    }
                }
            }
            // If the skipped factory was in the list but nothing after it matched, the type is
            // reported through AppInfoSource.reportUnsupported and null is returned if that call
            // returns. If the skipped factory was absent, the full gson.getAdapter lookup is used
            // and its result cached.
            if (delegate == null) {
                if (skip) {
                    AppInfoSource.reportUnsupported(token, "GSON cannot serialize or deserialize ");
                    return null;
                }
                TypeAdapter adapter = gson.getAdapter(token);
                this.delegate = adapter;
                delegate = adapter;
            }
        }
        return delegate.read(in);
    }

    @Override
    public final void write(JsonWriter out, Object value) {
        if (this.skipSerialize) {
            out.nullValue();
            return;
        }
        // The same lazy resolution as in read, so whichever method runs first caches the delegate
        // for both.
        TypeAdapter delegate = this.delegate;
        if (delegate == null) {
            Gson gson = this.gson;
            ReflectionExcluder skipPast = this.skipPast;
            TypeToken token = this.typeToken;
            JsonAdapterAnnotationTypeAdapterFactory registry = gson.jsonAdapterFactory;
            ConcurrentHashMap factoriesByType = registry.factoriesByType;

            // A factory registered through the type's annotation is skipped like the registry itself
            Object factoryToSkip = skipPast;
            if (factoryToSkip != JsonAdapterAnnotationTypeAdapterFactory.DUMMY_FACTORY) {
                Class rawType = token.getRawType();
                TypeAdapterFactory existingFactory = (TypeAdapterFactory) factoriesByType.get(rawType);
                if (existingFactory != null) {
                    if (existingFactory == factoryToSkip) {
                        factoryToSkip = registry;
                    }
                } else {
                    JsonAdapter annotation = (JsonAdapter) rawType.getAnnotation(JsonAdapter.class);
                    if (annotation != null) {
                        Class<TypeAdapterFactory> superClass = TypeAdapterFactory.class;
                        Class adapterClass = annotation.value();
                        if (superClass.isAssignableFrom(adapterClass)) {
                            TypeToken typeToken = TypeToken.get(adapterClass);
                            TypeAdapterFactory newFactory = (TypeAdapterFactory) registry.constructors.get(typeToken, true).construct();
                            TypeAdapterFactory putIfAbsent = (TypeAdapterFactory) factoriesByType.putIfAbsent(rawType, newFactory);
                            if (putIfAbsent == null) {
                                putIfAbsent = newFactory;
                            }
                            if (putIfAbsent == factoryToSkip) {
                                factoryToSkip = registry;
                            }
                        }
                    }
                }
            } else {
                factoryToSkip = registry;
            }

            // Use the first factory after the skipped one that can handle the type
            boolean skip = false;
            Iterator iterator = gson.factories.iterator();
            while (iterator.hasNext()) {
                TypeAdapterFactory factory = (TypeAdapterFactory) iterator.next();
                if (!skip) {
                    if (factory == factoryToSkip) {
                        skip = true;
                    }
                } else {
                    delegate = factory.create(gson, token);
                    if (delegate != null) {
                        this.delegate = delegate;
                        break;
                    }
                }
            }
            // As in read, when the skipped factory has no successor the type is reported, and
            // nothing is written if the report returns.
            if (delegate == null) {
                if (skip) {
                    AppInfoSource.reportUnsupported(token, "GSON cannot serialize or deserialize ");
                    return;
                }
                TypeAdapter adapter = gson.getAdapter(token);
                this.delegate = adapter;
                delegate = adapter;
            }
        }
        delegate.write(out, value);
    }
}
