package unnamed;

/** A sink that keeps written bytes in a buffer before handing them on. */
public interface BufferedSink extends Sink {
}
