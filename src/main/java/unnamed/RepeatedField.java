package unnamed;

import java.util.List;

/** Repeated message field. */
public interface RepeatedField extends List {
}
