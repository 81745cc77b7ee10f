/*
 * Decorates another Call2 with a callback Executor: enqueue wraps the caller's callback in a
 * CallbackWrapper before handing it to the delegate, and cancel, isCanceled and request forward
 * straight to the delegate. clone clones the delegate and keeps the same executor, giving a new
 * call built the same way.
 */
package unnamed;

import java.util.concurrent.Executor;

import okhttp3.Request;

public final class ExecutorCall implements Call2 {
    public final Executor callbackExecutor;
    public final Call2 delegate;

    public ExecutorCall(Executor callbackExecutor, Call2 delegate) {
        this.callbackExecutor = callbackExecutor;
        this.delegate = delegate;
    }

    @Override
    public void enqueue(ResponseCallback callback) {
        // The wrapper is given this object, which gives it access to callbackExecutor and delegate
        // as well as the caller's callback.
        CallbackWrapper wrapper = new CallbackWrapper(this, callback, (byte) 8, false);

        this.delegate.enqueue(wrapper);
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public Call2 clone() {
        Call2 clonedDelegate = this.delegate.clone();
        return new ExecutorCall(this.callbackExecutor, clonedDelegate);
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    @Override
    public Request request() {
        return this.delegate.request();
    }
}
