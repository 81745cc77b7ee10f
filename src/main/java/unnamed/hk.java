package unnamed;

import java.util.Iterator;
import java.util.Set;

/** User agent publisher: a is the base user agent, b the registered library versions. */
public final class hk {
    public final String a;
    public final gz b;

    public hk(String a, gz b) {
        this.a = a;
        this.b = b;
    }

    /** The library versions, separated by spaces. */
    public static String a(Set versions) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = versions.iterator();
        while (iterator.hasNext()) {
            sb.append(iterator.next());
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
