/*
 * A Kotlin function reference taking two arguments whose reflected form is itself. invoke never
 * returns normally: after callReflected, throw null raises a NullPointerException.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.reflect.KCallable;

public final class ReflectedFunction extends FunctionReferenceBase implements Function2, ReflectiveCallable {
    public final void callReflected() {
        ((ReflectedFunction) getReflected()).callReflected();
    }

    @Override
    public final KCallable computeReflected() {
        // getClass here only forces a NullPointerException if the instance is null.
        ReflectionAccess.instance.getClass();
        return this;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        callReflected();
        throw null;
    }

    public ReflectedFunction(Object obj, Class cls, String name, String signature, int i) {
        super(obj, cls, name, signature, i);
    }
}
