/*
 * Opens the search screen through the navigation controller found from the tab's root view;
 * neither kind nor the clicked view changes the destination.
 */
package unnamed;

import android.view.View;

import androidx.navigation.Navigation;

import kim.funtime.app.R;

/**
 * The search bar of a home tab (kind 0 Movies, 1 TV): opens the search screen.
 */
public final class SearchBarClickListener implements View.OnClickListener {
    public final View root;
    public final byte kind;

    public SearchBarClickListener(View root, byte kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        Navigation.findNavController(this.root).navigate(R.id.searchFragment);
    }
}
