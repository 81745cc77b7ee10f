/*
 * Builder that passes the given default message instance straight to GeneratedBuilder.
 */
package unnamed;

public final class ProtoWrapper extends GeneratedBuilder {
    public ProtoWrapper(LiteMessage defaultInstance) {
        super(defaultInstance);
    }
}
