package unnamed;

import java.io.Serializable;

/**
 * Empty context: get gives null, fold returns the initial value, plus returns the other context,
 * and minusKey returns itself.
 */
public final class EmptyContext implements CoroutineContextBase, Serializable {
   public static final EmptyContext INSTANCE = new EmptyContext();

   @Override
   public final Object fold(Object initial, BinaryInvoker operation) {
      return initial;
   }

   @Override
   public final Element get(Key key) {
      return null;
   }

   @Override
   public final int hashCode() {
      return 0;
   }

   @Override
   public final CoroutineContextBase minusKey(Key key) {
      return this;
   }

   @Override
   public final CoroutineContextBase plus(CoroutineContextBase context) {
      return context;
   }

   @Override
   public final String toString() {
      return "EmptyCoroutineContext";
   }
}
