/*
 * Contract for a cancellable, clonable request call whose result arrives later through a
 * ResponseCallback and not as a return value.
 */
package unnamed;

import okhttp3.Request;

/** A call that delivers its result to a ResponseCallback. */
public interface Call2 extends Cloneable {
    void enqueue(ResponseCallback callback);

    void cancel();

    Call2 clone();

    boolean isCanceled();

    Request request();
}
