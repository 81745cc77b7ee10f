package unnamed;

/** The sink under a buffered sink. */
public interface RawSink extends Sink {
}
