/*
 * Kotlin Function1 holding a NavControllerImpl and a mode byte, with invoke taking a destination
 * object.
 */
package unnamed;

import androidx.navigation.NavDestination;
import androidx.navigation.internal.NavControllerImpl;

import kotlin.jvm.functions.Function1;

public final class NavDestinationPredicate implements Function1 {
    
    /**
     * Set once by the constructor from its type argument and read only by the switch in invoke.
     */
    public final byte mode;
    public final NavControllerImpl controller;

    public NavDestinationPredicate(NavControllerImpl controller, byte type) {
        this.mode = type;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object destination) {
        switch (this.mode) {
        }
        return null;
    }
}
