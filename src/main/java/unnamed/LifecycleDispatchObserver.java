/*
 * Lifecycle observer built from a target, an argument and a kind byte, so one class can stand in
 * for several observers. onStateChanged receives the owner and the event from whatever Lifecycle
 * it is registered with.
 */
package unnamed;

import androidx.core.view.MenuHostHelper;
import androidx.core.view.MenuProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleController;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.FragmentNavigator;

// `kind` selects which underlying method each instance delegates to.
public final class LifecycleDispatchObserver implements LifecycleEventObserver {
    public final byte kind;
    public final Object target;
    public final Object argument;

    /**
     * Neither target nor argument is checked for null here.
     */
    public LifecycleDispatchObserver(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        byte k = kind;
        Object a = argument;
        Object t = target;
        switch (k) {
        }
    }
}
