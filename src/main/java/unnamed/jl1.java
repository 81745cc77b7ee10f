package unnamed;

import java.util.List;

/** Repeated message field. */
public interface jl1 extends List {
}
