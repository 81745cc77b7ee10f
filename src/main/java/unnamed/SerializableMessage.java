/*
 * Base for generated messages. toByteArray sizes a buffer from getSerializedSize, lets writeTo
 * fill it, and checks that the writer used every byte. It works only when the object is a
 * ConcreteMessage, since it casts this to that type. An IOException is logged and turns into a
 * null result.
 */
package unnamed;

import java.io.IOException;

public abstract class SerializableMessage {
    /**
     * Storage for a computed serialized size, kept by subclasses.
     */
    protected int memoizedSize;

    public abstract int computeSerializedSize(SerializationSchema schema);

    public final byte[] toByteArray() {
        try {
            ConcreteMessage message = (ConcreteMessage) this;
            int serializedSize = message.getSerializedSize();
            byte[] bytes = new byte[serializedSize];
            CodedOutput codedOutput = new CodedOutput(bytes, serializedSize);
            message.writeTo(codedOutput);
            // A writer that stops short would leave trailing zero bytes, so any shortfall is
            // treated as an error.
            if (serializedSize - codedOutput.position == 0) {
                return bytes;
            }
            throw new IllegalStateException("Did not write as much data as expected.");
        } catch (IOException e) {
            String name = getClass().getName();
            Logger.error(StringFormatHelper.concat(new StringBuilder(name.length() + 72), "Serializing ", name, " to a byte array threw an IOException (should never happen)."), e);
            return null;
        }
    }
}
