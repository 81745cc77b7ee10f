package unnamed;

public final class CoroutineScopeImpl implements CoroutineScopeOwner {
    public final ExecutionContext coroutineContext;

    public CoroutineScopeImpl(ExecutionContext context) {
        this.coroutineContext = context;
    }

    @Override
    public final ExecutionContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.coroutineContext + ")";
    }
}
