/*
 * Builds the text of reflection error messages: descriptions of fields and constructors, and a
 * hint appended after an access failure. ACCESSOR is one shared instance.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

public final class ReflectionHelper {
    public static final ReflectionAccessor ACCESSOR = new ReflectionAccessor();

    /** "field 'Declaring#name'", with a capital F when uppercaseFirstLetter is set. */
    public static String describe(Field field, boolean uppercaseFirstLetter) {
        // Example: field count of class a.B with the flag set gives "Field 'a.B#count'".
        return (uppercaseFirstLetter ? "Field '" : "field '") + field.getDeclaringClass().getName() + "#" + field.getName() + "'";
    }

    /** "Declaring#SimpleName(ParamTypes)" of a constructor. */
    public static String describeConstructor(Constructor constructor) {
        return com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor);
    }

    /** A pointer to the troubleshooting guide when the JVM denied access, else "". */
    public static String exceptionHint(Exception e) {
        // Matched by class name instead of instanceof, so the code needs no compile-time reference
        // to that exception type.
        if (e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            String message = e.getMessage();
            // The module-specific anchor is chosen only when the message names the gson module; a
            // null message gets the general one.
            String id = message != null && message.contains("to module com.google.gson") ? "reflection-inaccessible-to-module-gson" : "reflection-inaccessible";
            return "\nSee https://github.com/google/gson/blob/main/Troubleshooting.md#" + id;
        }
        return "";
    }
}
