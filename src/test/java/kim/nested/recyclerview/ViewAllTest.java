/*
 * Robolectric UI tests that open the view-all grid by clicking a chip in the home feed's provider
 * row, wait for it to load every page, and then drive its filter sheet. Apply rebuilds
 * grid.categoryType from the checked chips and reloads the grid. Reset goes back to the default
 * sort, and a reopened sheet starts from the current key. openGrid must run first in each test,
 * because titles, openFilter and the final navigation checks all read the grid and activity it
 * sets up.
 */
package kim.nested.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageButton;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kim.funtime.app.R;
import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.ViewAllFragment;
import kim.nested.recyclerview.Models.ChildModel;
import unnamed.FilterBottomSheet;

/** The view-all grid pages through its key; the filter sheet's Apply and Reset reload it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class ViewAllTest extends Screens {

    /**
     * Set by openGrid and read by every other helper, so it is null until a test has opened the
     * grid.
     */
    private ViewAllFragment grid;

    /**
     * Scrolls the provider row to position before clicking chip, so that a chip further along
     * (Tollywood at 4) is laid out and can be found by its text. The fragment then on screen is
     * cast to ViewAllFragment, so a click that opened anything else fails here with
     * ClassCastException.
     */
    private void openGrid(String chip, int position) throws Exception {
        start();
        MoviesFragment movies = AppLauncher.pumpUntilHomeFeed(activity, 20_000);
        ((RecyclerView) movies.parentRecycler.findViewById(R.id.provider_recycler)).scrollToPosition(position);
        click(movies.parentRecycler, chip);
        grid = (ViewAllFragment) shown();
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        // Reads grid.items live on each call, so waitFor can poll it until the fetched page lands;
        // every item must be a ChildModel.
        for (Object item : grid.items) titles.add(((ChildModel) item).getTitle());
        return titles;
    }

    private FilterBottomSheet openFilter() throws InterruptedException {
        // Clicks the toolbar's filter action through the activity's shadow, then pumps so the
        // sheet's fragment transaction runs before it is looked up by tag; null comes back if it
        // was not added under that tag.
        shadowOf(activity).clickMenuItem(R.id.action_filter);
        AppLauncher.pump(200);
        return (FilterBottomSheet) grid.getChildFragmentManager().findFragmentByTag("FilterBottomSheet");
    }

    /**
     * setChecked notifies any OnCheckedChangeListener just as a tap would, so the sheet's
     * selection follows.
     */
    private static void check(View sheet, String chip) throws InterruptedException {
        ((CompoundButton) withText(sheet, chip)).setChecked(true);
    }

    private String title() {
        // The action bar title follows the grid's state: "All Movies" when opened from the All
        // chip, but "All" after a filter is applied.
        return ((AppCompatActivity) activity).getSupportActionBar().getTitle().toString();
    }

    @Test
    public void gridPagesToTheEndAndFilterApplyAndResetReload() throws Exception {
        openGrid("All", 0);
        assertEquals("All Movies", title());
        // 10 films at 6 a page: page 2 comes in as the first page fills the screen, page 3 is empty.
        waitFor("every page", () -> grid.items.size() == 10 && !grid.isLoading && grid.fetchCount >= grid.loadThreshold);
        // Once loading is done, both the shimmer placeholder and the paging spinner must be
        // hidden.
        assertEquals(View.GONE, grid.shimmerView.getVisibility());
        assertEquals(View.GONE, grid.progressBar.getVisibility());

        FilterBottomSheet sheet = openFilter();
        check(sheet.requireView(), "India");
        check(sheet.requireView(), "Drama");
        sheet.requireView().findViewById(R.id.btn_apply).performClick();
        // Apply writes the checked chips after the "1|1" prefix as ";"-separated name=value pairs
        // in the order country, genre, sort, and keeps the default sort Latest.
        assertEquals("1|1;country=India;genre=Drama;sort=Latest", grid.categoryType);
        waitFor("the filtered grid", () -> titles().equals(List.of("Monsoon Letters")));
        assertEquals("All", title());

        sheet = openFilter();
        // The reopened sheet starts from the applied key, so India is still checked.
        assertTrue(((CompoundButton) withText(sheet.requireView(), "India")).isChecked());
        sheet.requireView().findViewById(R.id.btn_reset).performClick();
        // Reset leaves only the default sort checked, so the next Apply produces a key holding
        // just sort=Latest.
        assertTrue(((CompoundButton) withText(sheet.requireView(), "Latest")).isChecked());
        sheet.requireView().findViewById(R.id.btn_apply).performClick();
        assertEquals("1|1;sort=Latest", grid.categoryType);
        waitFor("the whole grid again", () -> grid.items.size() == 10);

        // Tapping a grid cell navigates to the detail destination and passes the film's id as the
        // "id" argument.
        click(grid.recyclerView, "Orbit of Ashes");
        assertEquals(R.id.detailFragment, destination());
        assertEquals("m1006", arg("id"));
    }

    @Test
    public void sheetStartsFromTheKeyAndAppliesLanguageYearAndSort() throws Exception {
        openGrid("Tollywood", 4);
        assertEquals("Tollywood", title());
        // This key yields a single title, so the grid has only one page to wait for.
        waitFor("the grid", () -> titles().equals(List.of("Hyderabad Heist")));
        FilterBottomSheet sheet = openFilter();
        View view = sheet.requireView();
        // The sheet pre-checks its language chip from the key the grid was opened with.
        assertTrue(((CompoundButton) withText(view, "Telugu")).isChecked());
        check(view, "Tamil");
        check(view, "2022");
        check(view, "Popular");
        view.findViewById(R.id.btn_apply).performClick();
        // The key shows Tamil stored as classify=Tamil dub, with the fields in the order country,
        // classify, year, sort.
        assertEquals("1|1;country=India;classify=Tamil dub;year=2022;sort=Popular", grid.categoryType);
        waitFor("the new grid", () -> titles().equals(List.of("Kaveri Nights")));

        Toolbar toolbar = grid.requireView().findViewById(R.id.toolbar);
        // The toolbar's up button is an ImageButton child, so clicking every ImageButton triggers
        // the back navigation; the pump lets it settle on the movies destination.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        AppLauncher.pump(200);
        assertEquals(R.id.moviesFragment, destination());
    }
}
