/*
 * A Gson object constructor that never builds anything. Every construct call throws
 * JsonIOException with the stored message, and kind does not change the outcome.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

/** Fails with its message instead of making an instance; kind tells why. */
public final class ErrorCreator implements ObjectConstructor {
    public final String message;
    public final byte kind;

    public ErrorCreator(String message, byte kind) {
        this.message = message;
        this.kind = kind;
    }

    @Override
    public Object construct() {
        // The exception is created anew on each call.
        throw new JsonIOException(this.message);
    }
}
