/*
 * Declares no methods; implementing classes carry only this marker type.
 */
package unnamed;

public interface TypeKind {}
