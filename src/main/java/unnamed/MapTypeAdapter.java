/*
 * Gson type adapter with two modes chosen by the constructor. Kind 0 reads and writes a whole Map,
 * delegating each key and value to wrapped MapTypeAdapter instances. Kind 1 wraps one element
 * adapter and, when writing, may swap it for an adapter matched to the value's runtime class.
 * Kind-0 reading calls the wrappers' inner valueAdapter directly, while kind-0 value writing goes
 * through the wrapper's c(), so runtime-type selection applies only on output.
 */
package unnamed;

import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.Map;
import java.util.Set;

public final class MapTypeAdapter extends TypeAdapter {

    public final byte kind;
    /**
     * Kind 0 stores the key wrapper here, and kind 1 stores the Gson instance used to look up
     * runtime-type adapters.
     */
    public final Object keyAdapter;
    public final TypeAdapter valueAdapter;
    /**
     * Kind 0 stores the ObjectConstructor that creates each map, and kind 1 stores the declared
     * element Type.
     */
    public final Object typeOrConstructor;


    @Override
    public final Object b(JsonReader jsonReader) {
        switch (kind) {
            case 0:
                int peek = jsonReader.peek();
                Map map;
                // The branch that consumes the token with nextNull returns a null map without
                // constructing one.
                if (peek == 9) {
                    jsonReader.nextNull();
                    map = null;
                } else {
                    map = (Map) ((ObjectConstructor) typeOrConstructor).construct();
                    // The array form lists each entry as a nested two-element array, for example
                    // [[1,"a"],[2,"b"]]; otherwise an object such as {"a":1} is read.
                    if (peek == 1) {
                        jsonReader.beginArray();
                        while (jsonReader.hasNext()) {
                            jsonReader.beginArray();
                            Object key = ((MapTypeAdapter) keyAdapter).valueAdapter.b(jsonReader);
                            Object value = ((MapTypeAdapter) valueAdapter).valueAdapter.b(jsonReader);
                            // A repeated key makes put return the earlier non-null value, so the
                            // read fails with JsonSyntaxException; for example, {"a":1,"a":2} is
                            // rejected.
                            Object put = map.put(key, value);
                            if (put != null) {
                                throw new JsonSyntaxException("duplicate key: " + key);
                            }
                            jsonReader.endArray();
                        }
                        jsonReader.endArray();
                    } else {
                        jsonReader.beginObject();
                        while (jsonReader.hasNext()) {

                            // Turn the pending name token into a value so the key adapter can read it
                            int peeked = jsonReader.peeked;
                            // doPeek runs only when peeked is 0, and any peeked value other than
                            // 12, 13 or 14 raises unexpectedTokenError instead of being read as a
                            // key.
                            if (peeked == 0) {
                                peeked = jsonReader.doPeek();
                            }
                            switch (peeked) {
                                case 12:
                                    jsonReader.peeked = 8;
                                    break;
                                case 13:
                                    jsonReader.peeked = 9;
                                    break;
                                case 14:
                                    jsonReader.peeked = 10;
                                    break;
                                default:
                                    throw jsonReader.unexpectedTokenError("a name");
                            }

                            Object key = ((MapTypeAdapter) keyAdapter).valueAdapter.b(jsonReader);
                            Object value = ((MapTypeAdapter) valueAdapter).valueAdapter.b(jsonReader);
                            Object put = map.put(key, value);
                            if (put != null) {
                                throw new JsonSyntaxException("duplicate key: " + key);
                            }
                        }
                        jsonReader.endObject();
                    }
                }
                return map;

            default:
                return valueAdapter.b(jsonReader);
        }
    }

    @Override
    public final void c(JsonWriter jsonWriter, Object obj) {
        byte idx = kind;

        TypeAdapter adapter = valueAdapter;

        switch (idx) {
            case 0:
                Map map = (Map) obj;
                MapTypeAdapter mta = (MapTypeAdapter) adapter;
                if (map == null) {
                    jsonWriter.nullValue();
                    return;

                } else {

                    // Output is a JSON object whose names come from String.valueOf, so a null key
                    // becomes the name "null" and an Integer key 1 becomes "1".
                    jsonWriter.beginObject();
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = String.valueOf(entry.getKey());
                        jsonWriter.name(key);
                        mta.c(jsonWriter, entry.getValue());
                    }

                }
                jsonWriter.endObject();
                return;

            default:
                Type type = (Type) this.typeOrConstructor;
                // Only a declared Class or TypeVariable is refined to the value's runtime class;
                // other Types and null values keep the declared adapter. For example, a declared
                // Object holding an Integer switches to Gson's Integer adapter.
                if (obj != null && (type instanceof Class || type instanceof TypeVariable)) {
                    type = obj.getClass();
                }

                if (type != typeOrConstructor) {

                    TypeAdapter adapter2 = ((Gson) this.keyAdapter).getAdapter(TypeToken.get(type));
                    // A reflective runtime adapter replaces the declared one only if the declared
                    // adapter is also reflective, checked after following serialization delegates
                    // until one returns itself; any other declared adapter is kept.
                    if (adapter2 instanceof ReflectiveTypeAdapter) {
                        TypeAdapter dd;
                        TypeAdapter mm = adapter;
                        while (true) {
                            if ((mm instanceof SerializationDelegatingTypeAdapter)) {
                                dd = ((SerializationDelegatingTypeAdapter) mm).getSerializationDelegate();

                                if (dd != mm) {
                                    mm = dd;
                                    continue;
                                }
                            }

                            break;
                        }

                        if ((mm instanceof ReflectiveTypeAdapter)) {
                            adapter = adapter2;
                        }
                    } else {
                        adapter = adapter2;
                    }
                }

                adapter.c(jsonWriter, obj);
                return;
        }
    }

    public MapTypeAdapter(hc hcVar, MapTypeAdapter mta1, MapTypeAdapter mta2, ObjectConstructor ih) {
        this.kind = (byte) 0;
        this.keyAdapter =  mta1;
        this.valueAdapter =  mta2;
        this.typeOrConstructor = ih;
    }

    public MapTypeAdapter(Gson gson, TypeAdapter valueAdapter, Type typeToken) {
        this.kind = (byte) 1;
        this.keyAdapter = gson;
        this.valueAdapter = valueAdapter;
        this.typeOrConstructor = typeToken;
    }

}
