package unnamed;

import java.lang.reflect.Field;

public final class ReflectionHelper {
    /** "field 'Declaring#name'", with a capital F when uppercaseFirstLetter is set. */
    public static String describe(Field field, boolean uppercaseFirstLetter) {
        return (uppercaseFirstLetter ? "Field '" : "field '") + field.getDeclaringClass().getName() + "#" + field.getName() + "'";
    }
}
