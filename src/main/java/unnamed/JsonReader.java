/*
 * Wraps Gson's stream reader so callers never see checked exceptions. Every read first goes
 * through reader(), which applies any pending name promotion, and each IOException is converted by
 * unchecked. Wrong-token and number errors from the stream reader are not IOExceptions, so they
 * pass through unchanged.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.JsonReaderInternalAccess;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.MalformedJsonException;

import java.io.IOException;
import java.io.Reader;

/**
 * Reads JSON through Gson's stream reader. Tokens are numbered JsonToken ordinal + 1 (1 begins an
 * array, 9 is null, 10 ends the document). Malformed input surfaces as JsonSyntaxException and
 * other I/O failures as JsonIOException. A non-zero peeked asks for the pending name to be read as a
 * value; the next read carries that out.
 */
public class JsonReader {
    public final com.google.gson.stream.JsonReader in;
    /**
     * Set by callers; reader() clears it back to 0 when it applies the promotion.
     */
    public int peeked;

    public JsonReader(Reader reader) {
        this.in = new com.google.gson.stream.JsonReader(reader);
    }

    /**
     * Returns rather than throws, so callers write throw unchecked(e) and the compiler sees that
     * the branch ends.
     */
    public static RuntimeException unchecked(IOException e) {
        return e instanceof MalformedJsonException ? new JsonSyntaxException(e) : new JsonIOException(e);
    }

    /** The underlying reader, after the name-to-value promotion that peeked asks for. */
    public com.google.gson.stream.JsonReader reader() throws IOException {
        // Cleared before promoting, so one request promotes at most once, even when the promotion
        // call throws.
        if (peeked != 0) {
            peeked = 0;
            JsonReaderInternalAccess.INSTANCE.promoteNameToValue(in);
        }
        return in;
    }

    public int peek() {
        try {
            // Adding 1 keeps 0 out of the token numbers: BEGIN_ARRAY (ordinal 0) gives 1, NAME
            // (ordinal 4) gives 5 and END_DOCUMENT (ordinal 9) gives 10.
            return reader().peek().ordinal() + 1;
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public void beginArray() {
        try {
            reader().beginArray();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public void endArray() {
        try {
            reader().endArray();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public void beginObject() {
        try {
            reader().beginObject();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public void endObject() {
        try {
            reader().endObject();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public boolean hasNext() {
        try {
            return reader().hasNext();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public String nextName() {
        try {
            return reader().nextName();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public String nextString() {
        try {
            return reader().nextString();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public boolean nextBoolean() {
        try {
            return reader().nextBoolean();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public void nextNull() {
        try {
            reader().nextNull();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public int nextInt() {
        try {
            // A number that does not fit an int throws NumberFormatException, which is not caught
            // here.
            return reader().nextInt();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    public void skipValue() {
        try {
            reader().skipValue();
        } catch (IOException e) {
            throw unchecked(e);
        }
    }

    /** 13 when the next token is a name (the state a name-to-value promotion starts from), else 0. */
    public final int doPeek() {
        // Compares with 5, the number peek gives for NAME. Peeking this way also applies any
        // pending promotion first.
        return peek() == JsonToken.NAME.ordinal() + 1 ? 13 : 0;
    }

    /** The error for a token other than the expected one; the caller throws it. */
    public final IllegalStateException unexpectedTokenError(String expected) {
        // peek() - 1 turns the number back into its JsonToken. Because peek goes through reader(),
        // building this error can itself throw JsonSyntaxException or JsonIOException.
        return new IllegalStateException("Expected " + expected + " but was " + JsonToken.values()[peek() - 1] + " at path " + in.getPath());
    }
}
