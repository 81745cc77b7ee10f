/*
 * Expression leaf holding a single double constant, fixed at construction.
 */
package unnamed;

public final class NumberExpression extends Expression {
    public final double value;

    public NumberExpression(double value) {
        this.value = value;
    }
}
