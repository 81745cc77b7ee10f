/*
 * Implementations receive one TaskEntry per dispatch call.
 */
package unnamed;

public interface TaskEntryDispatcher {
    void dispatch(TaskEntry entry);
}
