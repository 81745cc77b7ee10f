/*
 * Adds a strictness setting to JsonReader and applies it on every read, just before the name
 * promotion.
 */
package unnamed;

import com.google.gson.Strictness;

import java.io.IOException;
import java.io.Reader;

/** A JSON reader whose strictness is parseMode: Strictness ordinal + 1 (2 is lenient). */
public class JsonTokenReader extends JsonReader {
    public int parseMode;

    public JsonTokenReader(Reader reader) {
        super(reader);
    }

    @Override
    public com.google.gson.stream.JsonReader reader() throws IOException {
        // 0 leaves the stream reader's strictness as it is. Otherwise parseMode 2 picks
        // Strictness.values()[1], and a value above the enum's size throws
        // ArrayIndexOutOfBoundsException.
        if (parseMode != 0) {
            in.setStrictness(Strictness.values()[parseMode - 1]);
        }
        return super.reader();
    }

    /** The next token, numbered like peek(); 10 is the end of the document. */
    public int peekToken() {
        return peek();
    }
}
