/*
 * Creates objects for gson in one of two ways chosen by kind: target is either a Constructor to
 * invoke with no arguments or a Class to allocate directly. Every failure is rethrown as an
 * unchecked exception that names the constructor or the class.
 */
package unnamed;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Kind 6 calls the no-args constructor it holds; kind 7 allocates its class without calling any
 * constructor.
 */
public final class ReflectiveCreator implements ObjectConstructor {
    public final Object target;
    public final byte kind;

    public ReflectiveCreator(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // Any kind other than 6 falls through to the allocation path, so target must then be a
        // Class.
        if (this.kind == 6) {
            Constructor constructor = (Constructor) this.target;
            try {
                return constructor.newInstance();
            } catch (InstantiationException e) {
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describeConstructor(constructor) + "' with no args", e);
            } catch (InvocationTargetException e) {
                // The wrapper is unwrapped so that the exception the constructor threw becomes the
                // cause.
                throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.describeConstructor(constructor) + "' with no args", e.getCause());
            } catch (IllegalAccessException e) {
                throw com.google.gson.internal.reflect.ReflectionHelper.createExceptionForUnexpectedIllegalAccess(e);
            }
        }
        // Allocation runs no constructor or field initializer, so every field keeps its default
        // value such as 0 or null.
        Class rawType = (Class) this.target;
        try {
            return UnsafeAllocator.INSTANCE.newInstance(rawType);
        } catch (Exception e) {
            throw new RuntimeException("Unable to create instance of " + rawType + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
        }
    }
}
