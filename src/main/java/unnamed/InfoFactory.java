package unnamed;

/** Gives the schema information of message classes. */
public interface InfoFactory {
}
