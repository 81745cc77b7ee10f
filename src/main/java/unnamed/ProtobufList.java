package unnamed;

import java.util.List;

/**
 * List type that can produce a mutable copy sized for a given capacity.
 */
public interface ProtobufList extends List {
    ProtobufList mutableCopyWithCapacity(int capacity);
}
