/*
 * Wraps one Gson stream writer so that each write throws an unchecked JsonIOException instead of
 * an IOException. Calls map one to one onto the stream writer, in the order they are made.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.io.IOException;
import java.io.Writer;

/** Writes JSON through Gson's stream writer; I/O failures surface as JsonIOException. */
public class JsonWriter {
    public final com.google.gson.stream.JsonWriter out;

    public JsonWriter(Writer writer) {
        // The stream writer keeps its default settings. No method here changes them, so callers
        // use out directly for settings and for flush and close.
        this.out = new com.google.gson.stream.JsonWriter(writer);
    }

    public void beginArray() {
        try {
            out.beginArray();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void endArray() {
        try {
            out.endArray();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void beginObject() {
        try {
            out.beginObject();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void endObject() {
        try {
            out.endObject();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void name(String name) {
        try {
            // The stream writer rejects a name outside an object with IllegalStateException, which
            // passes through unwrapped because only IOException is caught.
            out.name(name);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void value(long value) {
        try {
            out.value(value);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    public void nullValue() {
        try {
            out.nullValue();
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
