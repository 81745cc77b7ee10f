package unnamed;

/** An adapter that hands serialization to another adapter. */
public abstract class kt0 extends TypeAdapter {
    /** The adapter that serialization is handed to. */
    public abstract TypeAdapter d();
}
