/*
 * Gson adapter factory for array types, covering both Class arrays such as String[] and generic
 * arrays such as List<String>[]; it looks up the element adapter from gson and wraps it in an
 * ArrayTypeAdapter.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.$Gson$Types;
import com.google.gson.internal.bind.ArrayTypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public class GenericArrayAdapterFactory implements TypeAdapterFactory {
    @Override
    public final TypeAdapter create(Gson gson, TypeToken typeToken) {
        Type type = typeToken.getType();
        boolean isGenericArray = type instanceof GenericArrayType;
        if (isGenericArray || ((type instanceof Class) && ((Class) type).isArray())) {
            Type genericComponentType = isGenericArray ? ((GenericArrayType) type).getGenericComponentType() : ((Class) type).getComponentType();
            return new ArrayTypeAdapter(gson, gson.getAdapter(TypeToken.get(genericComponentType)), $Gson$Types.getRawType(genericComponentType));
        }
        // Returning null tells Gson this factory does not handle the type, so other factories are
        // tried.
        return null;
    }
}
