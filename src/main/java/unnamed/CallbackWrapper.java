/*
 * Fills three unrelated roles, and which one depends on the constructor that built the instance;
 * only the fields that constructor sets carry meaning. The four-argument form relays a result to a
 * ResponseCallback on the owning call's callback executor, so the callback runs on that executor
 * and not on the thread that produced the result. The no-argument form only creates an empty
 * atomic key slot and an ArrayMap cache. The EventCallback form only stores that callback.
 */
package unnamed;

import androidx.collection.ArrayMap;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Either hands a call's result to a callback on the call's callback executor, or holds a cache of
 * resource classes (the key in use and the cached lists by key), or wraps an event callback that
 * is subscribed to a listener registry.
 */
public final class CallbackWrapper implements ResponseCallback {
    public final byte mode;
    public final ExecutorCall call;
    public final ResponseCallback callback;
    public final Object keyRef;
    public final Object cache;
    public EventCallback eventCallback;

    public CallbackWrapper() {
        this.mode = 0;
        this.call = null;
        this.callback = null;
        this.keyRef = new AtomicReference();
        this.cache = new ArrayMap();
    }

    public CallbackWrapper(EventCallback eventCallback) {
        this.mode = 0;
        this.call = null;
        this.callback = null;
        this.keyRef = null;
        this.cache = null;
        this.eventCallback = eventCallback;
    }

    public CallbackWrapper(ExecutorCall call, ResponseCallback callback, byte mode, boolean unused) {
        this.mode = mode;
        this.call = call;
        this.callback = callback;
        this.keyRef = null;
        this.cache = null;
    }

    @Override
    public void onResult(String str, int i, Throwable th, byte[] bArr, Map map) {
        // Copied to a local so the lambda captures the callback reference itself, not the wrapper.
        ResponseCallback callback = this.callback;
        // All five arguments are forwarded unchanged, and the lambda captures them, so the
        // callback later sees the same values on the executor.
        this.call.callbackExecutor.execute(() -> callback.onResult(str, i, th, bArr, map));
    }
}
