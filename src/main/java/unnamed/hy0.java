package unnamed;

import com.google.common.base.Supplier;

/** A Guava Supplier. */
public interface hy0 extends Supplier {
}
