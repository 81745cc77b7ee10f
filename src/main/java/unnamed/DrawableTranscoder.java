/*
 * Implementers map a resource handle plus decode options to another handle.
 */
package unnamed;

/** Turns a decoded resource into a drawable resource. */
public interface DrawableTranscoder {
    ResourceHandle wrapDrawable(ResourceHandle resource, DecodeOptions options);
}
