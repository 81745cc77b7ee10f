/*
 * A Gson object constructor for EnumSet and EnumMap. The enum class is read from the declared
 * parameterized type, because both collections need that Class to be created empty.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

/** Makes an empty EnumSet (kind 0) or EnumMap (kind 1) for the enum type argument of type. */
public final class EnumCreator implements ObjectConstructor {
    public final Type type;
    public final byte kind;

    public EnumCreator(Type type, byte kind) {
        this.type = type;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // The name is used only in the error text.
        String name = this.kind == 0 ? "EnumSet" : "EnumMap";
        if (this.type instanceof ParameterizedType) {
            // For both kinds the enum is the first type argument: E of EnumSet<E>, K of EnumMap<K,
            // V>.
            Type elementType = ((ParameterizedType) this.type).getActualTypeArguments()[0];
            // A wildcard or type-variable argument is not a Class, so it falls through to the
            // error. A raw type, which is not a ParameterizedType, does the same.
            if (elementType instanceof Class) {
                return this.kind == 0 ? EnumSet.noneOf((Class) elementType) : new EnumMap((Class) elementType);
            }
        }
        throw new JsonIOException("Invalid " + name + " type: " + this.type);
    }
}
