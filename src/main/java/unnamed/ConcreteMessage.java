/*
 * Base for messages that report their exact encoded size and write themselves to a CodedOutput;
 * writeTo may throw IOException.
 */
package unnamed;

import java.io.IOException;

/** A message that knows its serialized size and writes itself. */
public abstract class ConcreteMessage extends SerializableMessage {
    public abstract int getSerializedSize();

    public abstract void writeTo(CodedOutput output) throws IOException;
}
