/*
 * Abstract Kotlin PropertyReference base that passes the target, owner class, name, descriptor and
 * flags straight to its superclass.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference;

public abstract class GeneratedMessageBase extends PropertyReference {
    public GeneratedMessageBase(Object target, Class ownerClass, String name, String descriptor, int flags) {
        super(target, ownerClass, name, descriptor, flags);
    }
}
