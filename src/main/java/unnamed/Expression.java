/*
 * A plain base class with one shared empty instance, EMPTY.
 */
package unnamed;

public class Expression {
    public static final Expression EMPTY = new Expression();
}
