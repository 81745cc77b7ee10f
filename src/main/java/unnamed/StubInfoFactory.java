/*
 * GENERATED_FACTORY is one shared instance with kind 0; the class holds no other state.
 */
package unnamed;

/** The info factory used when none other can be loaded; kind tells the two apart. */
public final class StubInfoFactory implements InfoFactory {
    public static final InfoFactory GENERATED_FACTORY = new StubInfoFactory((byte) 0);

    public final byte kind;

    public StubInfoFactory(byte kind) {
        this.kind = kind;
    }
}
