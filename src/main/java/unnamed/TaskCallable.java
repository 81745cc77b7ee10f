/*
 * Runs one of several jobs chosen by a type byte, casting the target to whatever that job expects.
 * Type 0 trims a DiskCache under its lock, 1 runs an ErrorRunnable, 2 wraps a Session payload in a
 * SessionResult, and any other type runs client channel checks and then throws.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    public final byte type;
    public final Object target;

    /**
     * The callback and task name are not stored; this constructor always selects the client path.
     */
    public TaskCallable(ClientWrapper target, ClientCallback callback, String taskName) {
        this.type = 3;
        this.target = target;
    }

    public TaskCallable(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.type) {
            case 0:
                DiskCache cache;
                // Holding the cache's lock keeps the trim, rebuild and count reset from
                // interleaving with other blocks synchronized on the same cache.
                synchronized (cache = (DiskCache) this.target) {
                    // With no writer, the job returns null and leaves the cache untouched.
                    if (((DiskCache) this.target).writer != null) {
                        ((DiskCache) this.target).trim();
                        if (((DiskCache) this.target).needsRebuild()) {
                            ((DiskCache) this.target).rebuild();
                            ((DiskCache) this.target).operationCount = 0;
                        }
                    }

                    return null;
                }
            case 1:
                ((ErrorRunnable) this.target).run();
                return null;
            case 2:
                Session session = (Session) this.target;
                return new SessionResult(session.payload);
            default:
                ClientWrapper wrapper = (ClientWrapper) this.target;
                ClientChannel channel = wrapper.channel;
                channel.prepare();

                ClientState state = channel.state;
                ClientChannel.validate(state);
                state.checkState();

                // Reached whenever the checks return normally, so this path never yields a value.
                throw new IllegalStateException("Unexpected call on client side");
        }
    }
}
