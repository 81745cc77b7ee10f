/*
 * Shows favourites as swipeable pages in a ViewPager2 with a TabLayout above it. onViewCreated
 * sets a FavoritesPagerAdapter built on this fragment, then links tabs and pages through a
 * TabLayoutMediator whose tab configuration comes from TabConfigurator.
 */
package kim.nested.recyclerview.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import kim.funtime.app.R;

import unnamed.TabConfigurator;
import unnamed.FavoritesPagerAdapter;

public class FavoritesFragment extends Fragment {

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_favorites, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);

        FavoritesPagerAdapter pagerAdapter = new FavoritesPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);

        TabLayoutMediator mediator = new TabLayoutMediator(
                tabLayout,
                viewPager,
                new TabConfigurator((byte) 28));

        // attach must follow setAdapter, because TabLayoutMediator throws if the ViewPager2 has no
        // adapter when attached; after attaching, tabs and pages stay in sync both ways.
        mediator.attach();
    }
}
