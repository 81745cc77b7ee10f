/*
 * Abstract base whose subclasses adapt one container type, while the shared elementSerializer
 * handles each element. Writing needs only collectionSize and collectionIterator; reading works
 * through the builder side. The builder is an untyped Object here, so each subclass must accept
 * only builders it produced itself.
 */
package unnamed;

import java.util.Iterator;

/**
 * Serializer of a collection-like type whose elements use elementSerializer. A collection is
 * built through a builder object: toBuilder, checkCapacity, insert, builderSize and toResult.
 */
public abstract class CollectionSerializerBase {
    public final ElementSerializer elementSerializer;

    public CollectionSerializerBase(ElementSerializer elementSerializer) {
        this.elementSerializer = elementSerializer;
    }

    public abstract int collectionSize(Object collection);

    public abstract Iterator collectionIterator(Object collection);

    public abstract Object toResult(Object builder);

    public abstract Object toBuilder(Object collection);

    public abstract void checkCapacity(int size, Object builder);

    public abstract void insert(int index, Object builder, Object element);

    public abstract int builderSize(Object builder);

    public abstract Descriptor getDescriptor();
}
