/*
 * An immutable pair of a user-agent string and a LibraryVersionRegistrar, plus a helper that joins
 * version entries into one string separated by spaces.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

/** User agent publisher: the base user agent and the registrar of library versions. */
public final class UserAgentPublisher {
    public final String userAgent;
    public final LibraryVersionRegistrar registrar;

    public UserAgentPublisher(String userAgent, LibraryVersionRegistrar registrar) {
        this.userAgent = userAgent;
        this.registrar = registrar;
    }

    /** The library versions, separated by spaces. */
    public static String joinVersions(Set versions) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = versions.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            // A space goes only between items: {a/1, b/2} gives "a/1 b/2", and one item gives no
            // space. An empty set gives an empty string, and the order is the set's iteration
            // order.
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
