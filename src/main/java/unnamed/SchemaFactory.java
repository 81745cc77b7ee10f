/*
 * Schema provider whose only state is a kind byte fixed at construction.
 */
package unnamed;

/** A schema provider; kind tells which one. */
public final class SchemaFactory implements SchemaProvider {
    public final byte kind;

    public SchemaFactory(byte kind) {
        this.kind = kind;
    }
}
