/*
 * A ViewPager2 adapter with two fixed pages. Each page is a new SimpleListFragment that learns its
 * content type from the "arg_type" argument.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/**
 * The two favourites pages: movies (0) and TV shows (1), each a SimpleListFragment of its type.
 */
public final class FavoritesPagerAdapter extends FragmentStateAdapter {

    public FavoritesPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public final int getItemCount() {
        // The count is fixed, so createFragment only ever sees positions 0 and 1.
        return 2;
    }

    @Override
    public final Fragment createFragment(int position) {
        SimpleListFragment page = new SimpleListFragment();
        Bundle args = new Bundle();
        // Any position other than 0 gets "tv".
        args.putString("arg_type", position == 0 ? "movie" : "tv");
        page.setArguments(args);
        return page;
    }
}
