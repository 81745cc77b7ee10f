package unnamed;

import com.google.common.base.Supplier;

/** A Guava Supplier. */
public interface ValueSupplier extends Supplier {
}
