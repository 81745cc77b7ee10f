/*
 * Adapts object arrays to the collection serializer base: encoding reads an array's length and
 * elements, while decoding collects elements in an ArrayList and turns it into an array of
 * componentType at the end.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ListArrayAdapter extends CollectionSerializerBase {
   public final ArrayDescriptor descriptor;
   public final ClassRef componentType;

   public ListArrayAdapter(ClassRef componentType, ElementSerializer info) {
      super(info);
      this.componentType = componentType;
      // requireNonNull throws NullPointerException when the element serializer has no descriptor.
      this.descriptor = new ArrayDescriptor((Descriptor) Objects.requireNonNull(info.getDescriptor()), (byte) 0);
   }

   @Override
   public final int collectionSize(Object o) {
      Object[] from = (Object[]) o;
      return from.length;
   }

   @Override
   public final Iterator collectionIterator(Object o) {
      Object[] from = (Object[]) o;
      return new ArrayIterator(from);
   }

   @Override
   public final Object toResult(Object o) {
      ArrayList values = (ArrayList) o;
      Class<?> type = ClassRefs.toJavaClass(this.componentType);
      // An array of the exact runtime component type and size lets toArray fill it in place; three
      // decoded strings with a String component become a String[3] rather than an Object[].
      Object t = Array.newInstance(type, values.size());
      return values.toArray((Object[])t);
   }

   @Override
   public final Object toBuilder(Object o) {
      throw null;
   }

   @Override
   public final void checkCapacity(int size, Object o) {
      ArrayList collector = (ArrayList) o;
      collector.ensureCapacity(size);
   }

   @Override
   public final void insert(int index, Object o, Object component) {
      ArrayList collector = (ArrayList) o;
      collector.add(index, component);
   }

   @Override
   public final int builderSize(Object o) {
      ArrayList collector = (ArrayList) o;
      return collector.size();
   }

   @Override
   public final Descriptor getDescriptor() {
      return this.descriptor;
   }
}
