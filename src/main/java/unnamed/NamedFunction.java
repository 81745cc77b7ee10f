/*
 * Gives a named Function whose evaluation result depends only on the type byte fixed at
 * construction, never on the context or arguments.
 */
package unnamed;

import java.util.List;

public final class NamedFunction extends Function {
    public final byte type;

    public NamedFunction(String fname, byte ftype) {
        super(fname);
        this.type = ftype;
    }

    @Override
    public final Expression evaluate(EvaluationContext ctx, List args) {
        switch (this.type) {
            case 0:
                return Expression.EMPTY;
            case 1:
                return this;
            case 2:
                return this;
            case 3:
                return new NumberExpression(0.0);
            // Unknown types give the same empty result as type 0.
            default:
                return Expression.EMPTY;
        }
    }
}
