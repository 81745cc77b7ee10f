/*
 * Lazily generates values: the first from initial, each later one from next applied to the
 * previous value, ending at the first null. Initial is called once per iterator, and nothing is
 * computed until hasNext or next asks.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;

/**
 * Starts with the initial value and gives next(previous) after each element, until a value is
 * null.
 */
public final class GeneratedSequence implements ValueSequence {
    public final Function0 initial;
    public final UnaryFunction next;

    public GeneratedSequence(Function0 initial, UnaryFunction next) {
        this.initial = initial;
        this.next = next;
    }

    @Override
    public Iterator iterator() {
        return new Iterator() {
            private Object item;
            // -2: not started, -1: item not computed yet, 0: finished, 1: item ready.
            private int state = -2;

            private void compute() {
                item = state == -2 ? initial.invoke() : next.invoke(item);
                // A null result moves to state 0, which never goes back below zero, so the
                // iterator stays finished.
                state = item == null ? 0 : 1;
            }

            @Override
            public boolean hasNext() {
                if (state < 0) {
                    compute();
                }
                return state == 1;
            }

            @Override
            public Object next() {
                if (state < 0) {
                    compute();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                // Marks the item consumed so the following call applies next to it; initial 1 with
                // next giving x+1 up to 3 and then null yields 1, 2, 3.
                state = -1;
                return item;
            }
        };
    }
}
