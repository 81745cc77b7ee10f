/*
 * Implements a one-receiver property reference that reports itself as its own reflected form. Its
 * delegate, getter and setter lookups go through the object returned by getReflected, cast to this
 * class, and calling it as a function reads the property through get.
 */
package unnamed;

import kotlin.reflect.KCallable;
import kotlin.reflect.KProperty;
import kotlin.reflect.KProperty1;

public abstract class PropertyReferenceBase extends GeneratedMessageBase implements KProperty1 {

    public PropertyReferenceBase(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public KCallable computeReflected() {
        // The result of getClass is discarded, and this reference is returned as its reflected
        // form.
        ReflectionFactory.instance.getClass();
        return this;
    }

    @Override
    public Object getDelegate(Object obj) {
        // Each lookup casts getReflected() to this class, so a reflected object of another type
        // throws ClassCastException.
        return ((PropertyReferenceBase) getReflected()).getDelegate(obj);
    }

    @Override
    public KProperty1.Getter getGetter() {
        return ((PropertyReferenceBase) getReflected()).getGetter();
    }

    public PropertySetter getSetter() {
        return ((PropertyReferenceBase) getReflected()).getSetter();
    }

    @Override
    public Object invoke(Object obj) {
        return get(obj);
    }

    public KProperty.Getter getGetter_2() {
        return getGetter();
    }

    public Setter getSetter_2() {
        getSetter();
        return null;
    }
}
