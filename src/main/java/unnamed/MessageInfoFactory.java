/*
 * Two calls per class: whether it is supported, and its raw message info.
 */
package unnamed;

/** Gives the message info of generated message classes. */
public interface MessageInfoFactory {
    boolean isSupported(Class cls);

    RawMessageInfo messageInfoFor(Class cls);
}
