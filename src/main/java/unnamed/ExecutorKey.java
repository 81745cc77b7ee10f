package unnamed;

import java.util.concurrent.Executor;

/**
 * Pairs a {@link RegisteredListener} with an {@link java.util.concurrent.Executor}.
 *
 * Two instances are considered equal when they refer to the same {@code target}
 * object reference (identity comparison). The {@code executor} field does not
 * participate in equality or hashing.
 */
public final class ExecutorKey {

    /** The listener associated with this key. Compared by reference equality. */
    public final RegisteredListener target;

    /** The executor paired with the listener. Not considered in equality or hashing. */
    public final Executor executor;

    public ExecutorKey(RegisteredListener target, Executor executor) {
        this.target = target;
        this.executor = executor;
    }

    /**
     * Returns {@code true} if the other object is also an {@code ExecutorKey} whose
     * {@code target} references the same {@link RegisteredListener} instance.
     *
     * @param other the object to compare with this key
     * @return {@code true} if both keys refer to the same target object
     */
    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        if (other instanceof ExecutorKey) {
            ExecutorKey eventKey = (ExecutorKey) other;
            // Keys with different executors still match, so a set or map holds at most one entry
            // per listener instance.
            return this.target == eventKey.target;
        } else {
            return false;
        }
    }

    /**
     * Returns the hash code of the target. The executor is not
     * included in the hash computation.
     *
     * @return the hash code derived from the {@link #target}
     */
    @Override
    public int hashCode() {
        // This agrees with equals because equal keys share one target object. A null target makes
        // this throw NullPointerException.
        return this.target.hashCode();
    }
}
