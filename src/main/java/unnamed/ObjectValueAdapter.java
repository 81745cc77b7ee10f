/*
 * Converts between JSON tokens and plain Java values. read turns the next value into an ArrayList,
 * a LinkedTreeMap, a string, a number, a boolean or null, walking nested arrays and objects with
 * an explicit stack instead of recursion. write asks the mapper for an adapter matching the
 * value's runtime class and delegates to it. flags is passed through to the number reader.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ObjectValueAdapter extends ValueAdapter {
    public static final ValueAdapterFactory FACTORY = new ValueAdapterFactory(1);
    public final JsonMapper mapper;
    public final int flags;

    public ObjectValueAdapter(JsonMapper mapper, int i) {
        this.mapper = mapper;
        this.flags = i;
    }

    @Override // unnamed.ValueAdapter
    public final Object read(JsonTokenReader jsonReader) {
        int token = jsonReader.peek();
        Object container = null;
        // indexOf maps the token to a position: 0 opens an array and 2 opens an object. Anything
        // else is a single value that readNonContainer handles.
        switch (StringFormatHelper.indexOf(token)) {
            case 0:
                jsonReader.beginArray();
                container = new ArrayList();
                break;
            case 1:
            case 3:
            case 4:
            default:
                container = null;
                break;
            case 2:
                jsonReader.beginObject();
                // The map keeps keys in the order they are read.
                container = new LinkedTreeMap(true);
                break;
        }
        if (container == null) {
            return readNonContainer(token, jsonReader);
        }
        // Nested arrays and objects are read iteratively, keeping the enclosing containers on a stack.
        ArrayDeque arrayDeque = new ArrayDeque();
        while (true) {
            if (jsonReader.hasNext()) {
                // Names are read only inside objects; array elements get a null name, which goes
                // unused because they are added to the list.
                String name = container instanceof Map ? jsonReader.nextName() : null;
                int valueToken = jsonReader.peek();
                Object value = null;
                switch (StringFormatHelper.indexOf(valueToken)) {
                    case 0:
                        jsonReader.beginArray();
                        value = new ArrayList();
                        break;
                    case 1:
                        break;
                    case 2:
                        jsonReader.beginObject();
                        value = new LinkedTreeMap(true);
                        break;
                }
                // This flag is taken before readNonContainer fills value, so a JSON null or scalar
                // is never pushed as a container.
                boolean isContainer = value != null;
                if (value == null) {
                    value = readNonContainer(valueToken, jsonReader);
                }
                if (container instanceof List) {
                    ((List) container).add(value);
                } else {
                    ((Map) container).put(name, value);
                }
                // A new container is attached to its parent first, then becomes current while the
                // parent goes on the stack. For example, in [1,[2]], 1 is added, the inner list is
                // added and becomes current, 2 is added, and the inner end pops back to the outer
                // list.
                if (isContainer) {
                    arrayDeque.addLast(container);
                    container = value;
                }
                continue;
            }
            // With no entries left, close the current bracket, then either return the outermost
            // container or resume its parent.
            if (container instanceof List) {
                jsonReader.endArray();
            } else {
                jsonReader.endObject();
            }
            if (arrayDeque.isEmpty()) {
                return container;
            }
            container = arrayDeque.removeLast();
        }
    }

    @Override // unnamed.ValueAdapter
    public final void write(JsonTokenWriter jsonWriter, Object obj) {
        if (obj == null) {
            jsonWriter.nullValue();
            return;
        }
        Class<?> cls = obj.getClass();
        JsonMapper mapper = this.mapper;
        mapper.getClass();
        ValueAdapter adapter = mapper.getAdapter(TypeToken.get((Class) cls));
        // When the lookup yields an adapter of this same class, calling it would repeat the same
        // lookup, so such values are written as {} instead.
        if (!(adapter instanceof ObjectValueAdapter)) {
            adapter.write(jsonWriter, obj);
        } else {
            jsonWriter.beginObject();
            jsonWriter.endObject();
        }
    }

    public final Serializable readNonContainer(int i, JsonTokenReader jsonReader) {
        int index = StringFormatHelper.indexOf(i);
        // Index 5 reads a string, 6 a number using flags, 7 a boolean and 8 a consumed null. Any
        // other index reaches ThrowHelper.fail with the token's name.
        if (index == 5) {
            return jsonReader.nextString();
        }
        if (index == 6) {
            return StringBuilderHelper.readNumber(this.flags, jsonReader);
        }
        if (index == 7) {
            return jsonReader.nextBoolean();
        }
        if (index != 8) {
            ThrowHelper.fail("Unexpected token: ".concat(StringBuilderHelper.tokenName(i)));
            return null;
        }
        jsonReader.nextNull();
        return null;
    }
}
