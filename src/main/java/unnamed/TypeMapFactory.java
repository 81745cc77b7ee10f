/*
 * Holds only a kind byte, set once at construction.
 */
package unnamed;

public final class TypeMapFactory {
    public final byte kind;

    public TypeMapFactory(byte kind) {
        this.kind = kind;
    }
}
