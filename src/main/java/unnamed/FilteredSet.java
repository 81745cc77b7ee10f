/*
 * Presents a source collection as a Set of only the elements the predicate accepts; reads filter
 * on each call and writes go straight to the source. Nothing is cached, so later changes to the
 * source show up at once.
 */
package unnamed;

import com.google.common.base.Predicate;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;

public class FilteredSet extends AbstractCollection implements Set {
   public final Collection source;
   public final Predicate predicate;

   public final boolean add(Object element) {
      // The predicate result goes through Checks.checkArgument before the source is touched.
      Checks.checkArgument(this.predicate.apply(element));
      return this.source.add(element);
   }

   public final boolean addAll(Collection collection) {
      Iterator it = collection.iterator();

      // Every element is checked before any is added, so a rejected element is met before the
      // source changes.
      while(it.hasNext()) {
         Object element = it.next();
         Checks.checkArgument(this.predicate.apply(element));
      }

      return this.source.addAll(collection);
   }

   public final void clear() {
      Iterable iterable = this.source;
      Predicate predicate = this.predicate;
      // Removes from the source each element the predicate accepts. Random-access lists are
      // compacted in place, with kept elements sliding down to index i and the tail cut once. For
      // [a, B, c, D] with uppercase accepted, a stays at 0, c is set at 1 and subList(2, 4) is
      // cleared, leaving [a, c].
      if (iterable instanceof RandomAccess && iterable instanceof List) {
         List list = (List)iterable;
         int i = 0;
         int j = 0;

         while(j < list.size()) {
            Object element = list.get(j);
            if (!predicate.apply(element)) {
               if (j > i) {
                  try {
                     list.set(i, element);
                  } catch (IllegalArgumentException | UnsupportedOperationException e) {
                     // A list that refuses set is handed, with both indices, to
                     // ListRemoval.removeRemaining to finish the removal.
                     ListRemoval.removeRemaining(list, predicate, i, j);
                     return;
                  }
               }

               ++i;
            }

            ++j;
         }

         list.subList(i, list.size()).clear();
      } else {
         Iterator it = iterable.iterator();

         while(it.hasNext()) {
            if (predicate.apply(it.next())) {
               it.remove();
            }
         }
      }

   }

   /**
    * A source that rejects the type or null through these exceptions counts as not containing the
    * element; only an element found in the source and accepted by the predicate is contained.
    */
   public final boolean contains(Object o) {
      boolean found = false;
      try {
         found = this.source.contains(o);
      } catch (ClassCastException | NullPointerException e) {
      }
      if (found) {
         return this.predicate.apply(o);
      }
      return false;
   }

   public final boolean containsAll(Collection collection) {
      for (Object o : collection) {
         if (!this.contains(o)) {
            return false;
         }
      }
      return true;
   }

   public final boolean equals(Object object) {
      return SetSupport.setEquals(this, object);
   }

   public final int hashCode() {
      return SetSupport.setHashCode(this);
   }

   /**
    * True unless some source element is accepted; the loop stops at the first accepted one.
    */
   public final boolean isEmpty() {
      Iterator it = this.source.iterator();

      Object o;
      do {
         if (!it.hasNext()) {
            return true;
         }

         o = it.next();
      } while(!this.predicate.apply(o));

      return false;
   }

   public final Iterator iterator() {
      Iterator unfiltered = this.source.iterator();
      unfiltered.getClass();
      return new FilteringIterator(unfiltered, this.predicate);
   }

   /**
    * Only elements this view contains are removed, so a source element the predicate rejects stays
    * put.
    */
   public final boolean remove(Object object) {
      return this.contains(object) && this.source.remove(object);
   }

   public final boolean removeAll(Collection collection) {
      boolean changed = false;
      Iterator it = this.source.iterator();

      while(it.hasNext()) {
         Object o = it.next();
         // Rejected elements are outside the view and stay in the source even when collection
         // lists them.
         if (this.predicate.apply(o) && collection.contains(o)) {
            it.remove();
            changed = true;
         }
      }

      return changed;
   }

   public final boolean retainAll(Collection collection) {
      boolean changed = false;
      Iterator it = this.source.iterator();

      while(it.hasNext()) {
         Object o = it.next();
         // Rejected elements are outside the view, so they are kept even when collection lacks
         // them.
         if (this.predicate.apply(o) && !collection.contains(o)) {
            it.remove();
            changed = true;
         }
      }

      return changed;
   }

   public final int size() {
      int size = 0;

      Object o;
      // Counts accepted elements one by one, so size costs a full pass over the source.
      for(Iterator it = this.source.iterator(); it.hasNext(); size += this.predicate.apply(o) ? 1 : 0) {
         o = it.next();
      }

      return size;
   }

   public final Object[] toArray() {
      Iterator unfiltered = this.iterator();
      ArrayList list = new ArrayList<>();
      while (unfiltered.hasNext()) {
         list.add(unfiltered.next());
      }
      return list.toArray();
   }

   public final Object[] toArray(Object[] array) {
      Iterator unfiltered = this.iterator();
      ArrayList list = new ArrayList<>();
      while (unfiltered.hasNext()) {
         list.add(unfiltered.next());
      }
      return list.toArray(array);
   }

   public FilteredSet(Collection source, Predicate predicate) {
      this.source = source;
      this.predicate = predicate;
   }
}
