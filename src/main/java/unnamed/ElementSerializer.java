/*
 * Implementers expose a Descriptor through a single argument-free getter.
 */
package unnamed;

public interface ElementSerializer {
    Descriptor getDescriptor();
}
