/*
 * Takes values through a method with a Kotlin Continuation parameter, the shape of a suspend call.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface Emitter {

   Object emit(Object value, Continuation context);
}
