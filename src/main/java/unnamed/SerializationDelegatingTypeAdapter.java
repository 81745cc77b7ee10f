package unnamed;

/** An adapter that hands serialization to another adapter. */
public abstract class SerializationDelegatingTypeAdapter extends TypeAdapter {
    /** The adapter that serialization is handed to. */
    public abstract TypeAdapter getSerializationDelegate();
}
