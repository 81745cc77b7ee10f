/*
 * A BaseElement subclass that adds no fields or behaviour.
 */
package unnamed;

public final class EmptyHolder extends BaseElement {}
