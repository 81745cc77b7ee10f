/*
 * Contract a message type implements so generic code can size, build, compare, write, read, hash
 * and merge its instances without knowing their fields. Writing can fail with ParseError and
 * reading can fail with CodedException.
 */
package unnamed;

public interface MessageSchema {
    int getSerializedSize(FieldInfo fieldInfo);

    FieldInfo newInstance();

    boolean sameFields(FieldInfo fieldInfo, FieldInfo otherFieldInfo);

    void makeImmutable(Object message);
    boolean isInitialized(Object message);
    void writeTo(Object message, byte[] bytes, int offset, int limit, ErrorFormatter errorFormatter) throws ParseError;
    void readFrom(Object message, DelayedTask delayedTask) throws CodedException;
    int computeHash(SerializableMessage serializableMessage);
    void mergeFrom(Object message, Object other);
}
