/*
 * Abstract named expression that evaluates a list of arguments in a context to yield another
 * Expression.
 */
package unnamed;

import java.util.List;

public abstract class Function extends Expression {
    public final String name;

    public Function(String name) {
        this.name = name;
    }

    public abstract Expression evaluate(EvaluationContext ctx, List args);
}
