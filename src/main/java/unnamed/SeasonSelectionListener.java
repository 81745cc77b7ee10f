/*
 * Connects the season spinner to the detail page: each selection looks up the season at that
 * position in the list given at construction and asks the fragment to show its episodes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.api.MovieBoxApi;

/**
 * Shows the episodes of the season picked in the detail page's season spinner.
 */
public final class SeasonSelectionListener implements AdapterView.OnItemSelectedListener {
    public final DetailFragment fragment;
    public final List<MovieBoxApi.MovieBoxSeason> seasons;

    public SeasonSelectionListener(DetailFragment fragment, List<MovieBoxApi.MovieBoxSeason> seasons) {
        this.fragment = fragment;
        this.seasons = seasons;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Skips positions outside the list, such as -1 for no selection, so get never throws
        // IndexOutOfBoundsException.
        if (position >= 0 && position < seasons.size()) {
            fragment.showSeasonEpisodes(seasons.get(position));
        }
    }

    /**
     * Clearing the selection leaves the shown episodes as they are.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
