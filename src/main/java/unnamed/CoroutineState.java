/*
 * Implements an unbounded channel guarded by the object's monitor. Senders go through offer, via
 * awaitWith or resumeWith, which hands a value straight to the oldest waiting receiver or else
 * buffers it. Receivers use await, select or getValue, which take the oldest buffered element;
 * await can also park its continuation. Closing through tryCancel or completeWith is one-way: it
 * fails every parked receiver, makes later sends fail and claims the close-handler slot by
 * compare-and-swap. The buffer and the waiting receivers are never both non-empty, because a
 * receiver is queued only when the buffer is empty and a value is buffered only when no receiver
 * waits.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.channels.ClosedReceiveChannelException;
import kotlinx.coroutines.channels.ClosedSendChannelException;

/**
 * Channel state with an unbounded buffer: the buffered elements, the receivers waiting for one,
 * the close cause and the close-handler slot (null, a HandlerFunction, NONE or INVOKED).
 */
public class CoroutineState {
    /**
     * Memory offset of closeHandler, looked up once so that the handler slot can be read and
     * swapped atomically through Unsafe rather than under the monitor.
     */
    public static final long handlerOffset;

    private volatile Object closeHandler;
    private final ArrayDeque<Object> elements = new ArrayDeque<>();
    private final ArrayDeque<Continuation> receivers = new ArrayDeque<>();
    private boolean closed;
    private volatile Throwable closeCause;

    static {
        try {
            // If the field cannot be found, the class fails to initialise rather than running
            // without an offset.
            handlerOffset = UnsafeAccess.UNSAFE.objectFieldOffset(CoroutineState.class.getDeclaredField("closeHandler"));
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Closes the state; with cancel the buffered elements are dropped. Waiting receivers fail and
     * the close handler runs. Returns false when it was closed already.
     */
    public boolean tryCancel(Throwable cause, boolean cancel) {
        ArrayList<Continuation> waiting;
        // The closed flag, the cause and the taken receivers change together under the lock. A
        // concurrent await or offer therefore sees either the open state or the closed one, never
        // a mix.
        synchronized (this) {
            if (closed) {
                return false;
            }
            closed = true;
            closeCause = cause;
            if (cancel) {
                elements.clear();
            }
            // The receivers are copied and cleared inside the lock but resumed after it, so no
            // continuation code runs while this monitor is held.
            waiting = new ArrayList<>(receivers);
            receivers.clear();
        }
        for (Continuation receiver : waiting) {
            // Each waiter fails with the close cause, or with ClosedReceiveChannelException when
            // the close was normal.
            receiver.resumeWith(ResultKt.createFailure(receiveFailure()));
        }
        // Loops because a compare-and-swap can lose to a concurrent writer of the slot, and the
        // slot is then read again.
        while (true) {
            Object handler = UnsafeAccess.UNSAFE.getObjectVolatile(this, handlerOffset);
            if (handler == null) {
                // An empty slot becomes NONE, so the close is recorded even though no handler
                // exists yet.
                if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, handlerOffset, null, CoroutineStates.NONE)) {
                    return true;
                }
            } else if (handler == CoroutineStates.NONE || handler == CoroutineStates.INVOKED) {
                // A slot that is already marked needs nothing more. Otherwise the slot holds a
                // handler, and only the thread whose swap to INVOKED succeeds calls it, so the
                // handler runs once with the close cause.
                return true;
            } else if (UnsafeAccess.UNSAFE.compareAndSwapObject(this, handlerOffset, handler, CoroutineStates.INVOKED)) {
                ((HandlerFunction) handler).invoke(closeCause);
                return true;
            }
        }
    }

    public void completeWith(Throwable cause) {
        // Closes normally: buffered elements stay receivable, and with a null cause receivers get
        // ClosedReceiveChannelException once the buffer is drained.
        tryCancel(cause, false);
    }

    /** The cause the state was closed with, null for a normal close. */
    public Object getHandlerResult() {
        return closeCause;
    }

    /** Receive: a buffered element, or suspends until one is sent. Throws once closed and empty. */
    public Object await(Continuation continuation) {
        synchronized (this) {
            if (!elements.isEmpty()) {
                return elements.removeFirst();
            }
            // This point is reached only with an empty buffer, so queuing the receiver keeps the
            // rule that waiters exist only while nothing is buffered.
            if (!closed) {
                receivers.addLast(continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
        // sneakyThrow rethrows the cause unchecked, whatever its type. The outer throw never runs
        // and is only there for the compiler.
        throw CoroutineState.<RuntimeException>sneakyThrow(receiveFailure());
    }

    /** Send: never suspends, as the buffer is unbounded. Throws once closed. */
    public Object awaitWith(Continuation continuation, Object value) {
        // The cause was written under the lock before closed was seen true, so it is visible here.
        // A null cause means a normal close.
        if (!offer(value)) {
            throw CoroutineState.<RuntimeException>sneakyThrow(closeCause != null ? closeCause : new ClosedSendChannelException("Channel was closed"));
        }
        return Unit.INSTANCE;
    }

    /** trySend: Unit when the value was handed over or buffered, a failure when closed. */
    public Object resumeWith(Object value) {
        if (offer(value)) {
            return Unit.INSTANCE;
        }
        // Unlike awaitWith, a closed state is returned here as a failure value instead of being
        // thrown.
        return ResultKt.createFailure(closeCause != null ? closeCause : new ClosedSendChannelException("Channel was closed"));
    }

    /** tryReceive: the first buffered element, or null when there is none. */
    public synchronized Object getValue() {
        // A null return means the buffer is empty, and CoroutineStateIterator treats null as the
        // end of iteration.
        return elements.pollFirst();
    }

    /** Receive that gives a closed state as a failure result instead of throwing. */
    public static Object select(CoroutineState state, SelectionHandle handle) {
        synchronized (state) {
            // The closed-and-empty case is checked first so that it comes back as a failure value.
            // Any other state goes to await, which takes an element or parks the handle as the
            // continuation.
            if (state.elements.isEmpty() && state.closed) {
                return ResultKt.createFailure(state.receiveFailure());
            }
        }
        return state.await(handle);
    }

    private boolean offer(Object value) {
        Continuation receiver;
        synchronized (this) {
            if (closed) {
                return false;
            }
            // The oldest waiter receives the value directly, so a value is never buffered while
            // someone is waiting.
            receiver = receivers.pollFirst();
            if (receiver == null) {
                elements.addLast(value);
                return true;
            }
        }
        // Resumed outside the lock, for the same reason as in tryCancel.
        receiver.resumeWith(value);
        return true;
    }

    private Throwable receiveFailure() {
        // The cause is read once into a local so that the null check and the return see the same
        // value.
        Throwable cause = closeCause;
        return cause != null ? cause : new ClosedReceiveChannelException("Channel was closed");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
