/*
 * Titles tabs by position alone: 0 is Movies and every other position, including any third tab, is
 * TV Shows. kind is not consulted.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * Tab titles of the favourites pager (kind 28): Movies, TV Shows.
 */
public final class TabConfigurator implements TabLayoutMediator.TabConfigurationStrategy {
    public final byte kind;

    public TabConfigurator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        tab.setText(position == 0 ? "Movies" : "TV Shows");
    }
}
