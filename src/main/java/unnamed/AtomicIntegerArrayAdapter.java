/*
 * Converts between a JSON array of integers and an AtomicIntegerArray: reading gathers values in a
 * list and then copies them into a fixed-size array, and writing emits each element in index
 * order.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicIntegerArray;

public class AtomicIntegerArrayAdapter extends TypeAdapter {
    @Override
    public final Object read(JsonReader reader) {
        // The element count is unknown until endArray, so values are held here before the array
        // can be sized.
        ArrayList arrayList = new ArrayList();
        reader.beginArray();
        while (reader.hasNext()) {
            try {
                arrayList.add(Integer.valueOf(reader.nextInt()));
            } catch (NumberFormatException e) {
                // A value that nextInt rejects with NumberFormatException surfaces as
                // JsonIOException and abandons the whole array.
                throw new JsonIOException(e);
            }
        }
        reader.endArray();
        int length = arrayList.size();
        AtomicIntegerArray array = new AtomicIntegerArray(length);
        for (int i = 0; i < length; i++) {
            array.set(i, ((Integer) arrayList.get(i)).intValue());
        }
        return array;
    }

    @Override
    public final void write(JsonWriter out, Object value) {
        AtomicIntegerArray src = (AtomicIntegerArray) value;
        out.beginArray();
        int length = src.length();
        for (int i = 0; i < length; i++) {
            out.value(src.get(i));
        }
        out.endArray();
    }
}
