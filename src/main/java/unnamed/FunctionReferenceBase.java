/*
 * Adapts an int flags word to the boolean CallableReference takes.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;

/**
 * A callable reference made from its receiver, owner class, name, JVM signature and flags (bit 0:
 * top-level).
 */
public abstract class FunctionReferenceBase extends CallableReference {
    public FunctionReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        // Only bit 0 matters: flags 3 pass true, flags 2 pass false.
        super(receiver, owner, name, signature, (flags & 1) == 1);
    }
}
