/*
 * A single-method callback taking an event and its integer id.
 */
package unnamed;

public interface EventListener {
    void dispatch(Event event, int eventId);
}
