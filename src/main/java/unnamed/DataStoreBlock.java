/*
 * Wraps one DataStore operation as a two-argument function so it can run as a coroutine body. The
 * second argument is the continuation, and the result is whatever the library call returns, which
 * may be the suspended marker. kind chooses between editing the store with transform and reading
 * its data once.
 */
package unnamed;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.PreferencesKt;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowKt;

/** Coroutine body on a preferences DataStore: kind 3 edits it with transform, kind 0 reads it once. */
public final class DataStoreBlock implements Function2 {
    public final DataStore store;
    public final Function2 transform;
    public final Continuation completion;
    public final byte kind;

    public DataStoreBlock(DataStore store, Function2 transform, Continuation completion, byte kind) {
        this.store = store;
        this.transform = transform;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Any kind other than 3 takes the read branch, not only kind 0.
        switch (this.kind) {
            case 3:
                return PreferencesKt.edit(this.store, this.transform, (Continuation) continuation);
            default:
                // first completes with the current preferences and then stops collecting.
                return FlowKt.first(this.store.getData(), (Continuation) continuation);
        }
    }
}
