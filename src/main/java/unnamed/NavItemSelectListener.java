/*
 * Binds a Material NavigationView to a NavController as its item-selection listener, keeping a
 * closeDrawer flag alongside them.
 */
package unnamed;

import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationView;

public final class NavItemSelectListener implements NavigationView.OnNavigationItemSelectedListener {
    public final NavController navController;
    public final boolean closeDrawer;
    public final NavigationView navigationView;

    /**
     * The arguments come in a different order from the fields: the view first, then the
     * controller, then the flag.
     */
    public NavItemSelectListener(NavigationView navigationView, NavController navController, boolean closeDrawer) {
        this.navController = navController;
        this.closeDrawer = closeDrawer;
        this.navigationView = navigationView;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean closeDrawer = this.closeDrawer;
        NavigationView navigationView = this.navigationView;
        throw new UnsupportedOperationException();
    }
}
