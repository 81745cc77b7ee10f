/*
 * Handles home-tab section actions using only a root view and a kind byte, routing either to the
 * history button or to the view-all screen.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import kim.funtime.app.R;
import kim.nested.recyclerview.Models.Provider;

/**
 * Home-tab actions that need only the tab's root view. Kinds 1 (Movies) and 4 (TV): the
 * continue-watching action opens the watch history, as the history button does. Kinds 3 (Movies)
 * and 6 (TV): a provider chip opens the view-all grid for its filter key.
 */
public final class ProviderCallback implements SectionActionListener {
    public final View root;
    public final byte kind;

    public ProviderCallback(View root, byte kind) {
        this.root = root;
        this.kind = kind;
    }

    @Override
    public final void onActionClick() {
        // Clicking the existing button reuses its handler; if the tab has no such button, the
        // action does nothing.
        View historyButton = this.root.findViewById(R.id.btn_history);
        if (historyButton != null) {
            historyButton.performClick();
        }
    }

    /** chip: the tapped chip, attached while the header view this was made with may be recycled. */
    public final void onProviderSelected(Provider provider, View chip) {
        Bundle bundle = new Bundle();
        bundle.putString("categoryType", provider.getProviderId());
        bundle.putString("categoryName", provider.getProviderName());
        // Only kind 3 yields "movie"; every other kind, including 6, sends "tv".
        bundle.putString("type", this.kind == 3 ? "movie" : "tv");
        Navigation.findNavController(chip).navigate(R.id.viewAllFragment, bundle);
    }
}
