/*
 * Keeps the locals and resume label of a suspended readAll call. On resume it stores the result,
 * sets the label's sign bit and re-enters readAll with itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadSuspendState extends ContinuationImpl {
    public ReadScope context;
    public ReadSource source;
    public ResultHolder resultHolder;
    public Object value;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return ReadSuspendFunctions.readAll(null, null, this);
    }

    public ReadSuspendState(Continuation emitContext) {
        super(emitContext);
    }
}
