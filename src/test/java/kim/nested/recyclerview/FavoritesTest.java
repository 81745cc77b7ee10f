/*
 * Drives the Favorites tab through the UI. Titles are written to or deleted from the favourites
 * table directly, the tab is opened by clicking its navigation item, and each tab's
 * SimpleListFragment is found among the child fragments of FavoritesFragment. The tests check that
 * the lists stay split by type, that a tap opens the title page with id and type arguments, that
 * the title page's heart files a series under TV, and that a removal shows after a resume.
 */
package kim.nested.recyclerview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.Favorite;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.Fragments.FavoritesFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.api.MovieBoxApi;
import unnamed.SimpleListFragment;

/** The Favorites tab lists the saved titles per type and opens one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class FavoritesTest extends Screens {

    /**
     * Writes straight to the table, bypassing the UI, and returns only once onDisk has finished
     * the write; add chooses between insert and delete.
     */
    private void favourite(Favorite favorite, boolean add) throws Exception {
        onDisk(() -> {
            if (add) AppDatabase.getDatabase(activity).favoriteDao().insert(favorite);
            else AppDatabase.getDatabase(activity).favoriteDao().delete(favorite);
            return null;
        });
    }

    private SimpleListFragment page(FavoritesFragment favorites, int position) {
        for (Fragment f : favorites.getChildFragmentManager().getFragments()) {
            // Type "movie" matches page 0 and any other type matches page 1: a "tv" fragment asked
            // for position 1 has false on both sides, so it matches. Null comes back while that
            // page's fragment has not been created.
            if (f instanceof SimpleListFragment && ("movie".equals(((SimpleListFragment) f).type) == (position == 0))) {
                return (SimpleListFragment) f;
            }
        }
        return null;
    }

    @Test
    public void eachTabListsItsTypeAndOpensATitle() throws Exception {
        start();
        favourite(new Favorite("m1004", "Kaveri Nights", "http://127.0.0.1/p.png", "movie"), true);
        favourite(new Favorite("t2003", "Skyward Blades", "http://127.0.0.1/p.png", "tv"), true);
        activity.findViewById(R.id.favoritesFragment).performClick();
        // Gives the tab switch and its first load time to run.
        AppLauncher.pump(200);
        FavoritesFragment favorites = (FavoritesFragment) shown();
        // Tab 1 is labelled TV Shows, and page 1 is the TV page.
        assertEquals("TV Shows", favorites.tabLayout.getTabAt(1).getText());

        SimpleListFragment movies = page(favorites, 0);
        // Waits for the film, then checks that the series is not on the film page and that the
        // empty view is hidden.
        waitFor("the movie page", () -> withText(movies.recyclerView, "Kaveri Nights") != null);
        assertNull(withText(movies.recyclerView, "Skyward Blades"));
        assertEquals(View.GONE, movies.emptyView.getVisibility());

        favorites.tabLayout.getTabAt(1).select();
        // The TV page may not exist until its tab is selected, hence the null check inside the
        // wait.
        waitFor("the TV page", () -> page(favorites, 1) != null && withText(page(favorites, 1).recyclerView, "Skyward Blades") != null);
        click(page(favorites, 1).recyclerView, "Skyward Blades");
        // The tap navigates to detailFragment with the favourite's id and type as arguments.
        assertEquals(R.id.detailFragment, destination());
        assertEquals("t2003", arg("id"));
        assertEquals("tv", arg("type"));
    }

    @Test
    public void theTitlePagesHeartFilesASeriesUnderTvShows() throws Exception {
        start();
        activity.findViewById(R.id.tvSeriesFragment).performClick();
        // Waits for the TV feed, then opens its first carousel title, which leads to the title
        // page.
        waitFor("the TV feed", () -> shown() instanceof TvSeriesFragment && ((TvSeriesFragment) shown()).carouselItems.size() > 0);
        TvSeriesFragment tv = (TvSeriesFragment) shown();
        click(tv.carouselPager, ((MovieBoxApi.MovieBoxItem) tv.carouselItems.get(0)).title);
        DetailFragment detail = (DetailFragment) shown();
        waitFor("the title page", () -> detail.movieDetail != null && detail.favoriteLayout != null);
        detail.favoriteLayout.performClick();
        // The toast confirms that the heart saved the series.
        waitFor("the toast", () -> "Added to Favorites".equals(ShadowToast.getTextOfLatestToast()));

        // Back leaves the title page before the test switches to Favorites.
        activity.getOnBackPressedDispatcher().onBackPressed();
        AppLauncher.pump(200);
        activity.findViewById(R.id.favoritesFragment).performClick();
        AppLauncher.pump(200);
        FavoritesFragment favorites = (FavoritesFragment) shown();
        favorites.tabLayout.getTabAt(1).select();
        // The series shows under tab 1 by the title from the page's details, while the film page
        // stays empty.
        waitFor("the series", () -> page(favorites, 1) != null && withText(page(favorites, 1).recyclerView, detail.movieDetail.title) != null);
        assertEquals(0, page(favorites, 0).adapter.getItemCount());
    }

    @Test
    public void aRemovedFavouriteIsGoneOnReturnAndTheEmptyTextShows() throws Exception {
        start();
        Favorite film = new Favorite("m1007", "Laugh Track", "http://127.0.0.1/p.png", "movie");
        favourite(film, true);
        activity.findViewById(R.id.favoritesFragment).performClick();
        AppLauncher.pump(200);
        FavoritesFragment favorites = (FavoritesFragment) shown();
        waitFor("the film", () -> withText(page(favorites, 0).recyclerView, "Laugh Track") != null);

        // Deleted without the fragment knowing; the test expects the activity's pause and resume
        // to reload the list.
        favourite(film, false);
        controller.pause().resume();
        // isShown needs the empty view and all its ancestors to be visible.
        waitFor("the empty text", () -> page(favorites, 0).emptyView.isShown());
        assertEquals(0, page(favorites, 0).adapter.getItemCount());
    }
}
