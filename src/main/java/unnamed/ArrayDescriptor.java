/*
 * Immutable pair of an element descriptor and a kind byte. It adds no behaviour of its own.
 */
package unnamed;

/**
 * Describes an array of elements described by elementDescriptor; kind tells which descriptor it
 * was made as.
 */
public final class ArrayDescriptor implements Descriptor {
    public final Descriptor elementDescriptor;
    public final byte kind;

    public ArrayDescriptor(Descriptor elementDescriptor, byte kind) {
        this.elementDescriptor = elementDescriptor;
        this.kind = kind;
    }
}
