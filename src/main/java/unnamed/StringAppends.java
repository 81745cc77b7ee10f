/*
 * Appends one element to a StringBuilder, choosing from its type how it becomes text.
 */
package unnamed;

public final class StringAppends {
    /** Appends the transformed element, or the element itself: text as it is, others by toString. */
    public static void appendElement(StringBuilder builder, Object element, UnaryFunction transform) {
        if (transform != null) {
            // The transform must return a CharSequence, or the cast throws ClassCastException.
            builder.append((CharSequence) transform.invoke(element));
        } else if (element == null || element instanceof CharSequence) {
            // A null element is appended as the four characters "null".
            builder.append((CharSequence) element);
        } else if (element instanceof Character) {
            builder.append(((Character) element).charValue());
        } else {
            builder.append(element.toString());
        }
    }
}
