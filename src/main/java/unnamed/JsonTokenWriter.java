/*
 * Adds nothing to JsonWriter; its constructor only passes the writer through.
 */
package unnamed;

import java.io.Writer;

public class JsonTokenWriter extends JsonWriter {
    public JsonTokenWriter(Writer writer) {
        super(writer);
    }
}
