/*
 * Adapts an EventHandler to EventListener by passing each dispatched event and its id straight to
 * the delegate.
 */
package unnamed;

public final class DelegatingListener implements EventListener {
    public final EventHandler delegate;

    public DelegatingListener(EventHandler delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void dispatch(Event event, int eventId) {
        this.delegate.handle(event, eventId);
    }
}
