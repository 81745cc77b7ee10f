/*
 * Wraps a set of ActivityFilter objects as a Predicate that is true when any filter in the set
 * matches the tested element. The mode byte fixed at construction decides whether that element is
 * cast to an Intent or to an Activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import androidx.window.embedding.ActivityFilter;
import androidx.window.embedding.EmbeddingAdapter;

import java.util.Set;
import java.util.function.Predicate;

public final class ActivityFilterPredicate implements Predicate {
    public final byte mode;
    public final Set filters;

    public ActivityFilterPredicate(Set filters, byte mode) {
        this.mode = mode;
        this.filters = filters;
    }

    @Override
    public final boolean test(Object element) {
        // Mode 0 tests intents, any other mode tests activities
        switch (mode) {
            case 0:
                return matchesIntent(filters, (Intent) element);
            default:
                return matchesActivity(filters, (Activity) element);
        }
    }

    /**
     * Stops at the first filter that matches, so an empty set always yields false; matchesActivity
     * below follows the same rule.
     */
    private static boolean matchesIntent(Set filters, Intent intent) {
        for (Object filter : filters) {
            if (((ActivityFilter) filter).matchesIntent(intent)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesActivity(Set filters, Activity activity) {
        for (Object filter : filters) {
            if (((ActivityFilter) filter).matchesActivity(activity)) {
                return true;
            }
        }
        return false;
    }
}
