/*
 * Abstract coroutine dispatcher that can also be closed and must supply an Executor through
 * executor().
 */
package unnamed;

import java.io.Closeable;
import java.util.concurrent.Executor;
import kotlinx.coroutines.CoroutineDispatcher;

public abstract class ClosableExecutorHolder extends CoroutineDispatcher implements Closeable, AutoCloseable {
    public abstract Executor executor();
}
