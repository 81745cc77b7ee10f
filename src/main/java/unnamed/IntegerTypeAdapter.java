/*
 * Gson-style adapter between JSON numbers and Integer that also maps JSON null to and from Java
 * null.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;

public class IntegerTypeAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) {
        // 9 is the null token
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        try {
            return Integer.valueOf(reader.nextInt());
        } catch (NumberFormatException e) {
            // Text that does not fit an int surfaces as JsonSyntaxException.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public final void write(JsonWriter jsonWriter, Object obj) {
        Number number = (Number) obj;
        if (number == null) {
            jsonWriter.nullValue();
        } else {
            // intValue narrows other Number types: a Double 3.9 is written as 3 and a Long
            // 4294967297 as 1.
            jsonWriter.value(number.intValue());
        }
    }
}
