/*
 * Coroutine context element that pairs a ThreadLocal with a value and is identified by a
 * ThreadLocalKey built from that ThreadLocal. It acts as a one-element context: get returns it
 * only for its own key, minusKey removes it by returning the empty context, and fold hands it to
 * the operation once.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.CoroutineContext.Element;
import kotlin.coroutines.CoroutineContext.Key;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ThreadLocalKey;

public final class ThreadLocalElement implements Element {
    public final Object value;
    public final ThreadLocal threadLocal;
    public final ThreadLocalKey threadLocalKey;

    public ThreadLocalElement(ThreadLocal threadLocal, Object value) {
        this.value = value;
        this.threadLocal = threadLocal;
        this.threadLocalKey = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final Object fold(Object obj, Function2 binaryInvoker) {
        return binaryInvoker.invoke(obj, this);
    }

    @Override
    public final Element get(Key key) {
        if (this.threadLocalKey.equals(key)) {
            return this;
        }
        return null;
    }

    @Override
    public final Key getKey() {
        return this.threadLocalKey;
    }

    @Override
    public final CoroutineContext minusKey(Key key) {
        return this.threadLocalKey.equals(key) ? EmptyContext.INSTANCE : this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        // The default plus merges contexts, with elements of the added context replacing any with
        // an equal key.
        return CoroutineContext.DefaultImpls.plus(this, coroutineContext);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ")";
    }
}
