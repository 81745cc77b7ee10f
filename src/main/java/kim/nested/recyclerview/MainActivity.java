/*
 * Single activity that sets up navigation and routes incoming intents. A downloads flag selects
 * the Downloads tab, while a VIEW link carries an encrypted token that is decrypted into an id and
 * type and opens the detail screen. onCreate routes only the launch intent of a fresh start, and
 * onNewIntent routes every later one. When BaseActivity reports a passed DNS check, popular
 * searches are prefetched and handed to the visible home tab if it still has none.
 */
package kim.nested.recyclerview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kim.funtime.app.R;
import kim.nested.recyclerview.Fragments.MoviesFragment;
import kim.nested.recyclerview.Fragments.TvSeriesFragment;
import kim.nested.recyclerview.Utils.BaseActivity;
import kim.nested.recyclerview.Utils.PopularSearchCache;
import kim.nested.recyclerview.Utils.SecurityUtils;

/**
 * Hosts the navigation graph under the bottom bar (Movies, TV, Favorites, Downloads). Opened by the
 * launcher, by the download notification (extra "open_downloads") and by shared links
 * https://open.movieshare.example/&lt;token&gt; (DetailFragment.shareDetails).
 */
public class MainActivity extends BaseActivity {

    /**
     * Kept as a field because onDnsCheckPassed looks up the fragment currently shown inside it.
     */
    private NavHostFragment navHost;
    private NavController navController;
    private BottomNavigationView bottomNavigation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Assumes the layout holds a NavHostFragment with this id. The controller comes from it,
        // so this must come before the bottom bar is bound.
        navHost = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        navController = navHost.getNavController();
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Tapping a bar item navigates to the destination with the same id, and the checked item
        // follows navigation. setSelectedItemId in handleIntent relies on this.
        NavigationUI.setupWithNavController(bottomNavigation, navController);
        // The title page shows its player full screen, so the bar leaves with it.
        navController.addOnDestinationChangedListener((controller, destination, arguments) ->
                bottomNavigation.setVisibility(destination.getId() == R.id.detailFragment ? View.GONE : View.VISIBLE));

        // A recreated activity has its back stack restored already.
        if (savedInstanceState == null) {
            handleIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for later reads. Every intent delivered to the running
        // activity is routed, unlike in onCreate.
        setIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onDnsCheckPassed() {
        // Fills the rotating search hints and the Popular list; a valid cache makes this a no-op.
        // On a first start the shown home tab found no titles, so it is handed them when they come.
        PopularSearchCache cache = PopularSearchCache.getInstance(this);
        // The result is not checked; the empty-list tests below decide whether anything is handed
        // over. runOnUiThread is used because the fragments' views may only be touched on the main
        // thread.
        cache.prefetchPopularSearches(success -> runOnUiThread(() -> {
            // Inside a NavHostFragment, the primary navigation fragment is the destination
            // currently shown.
            Fragment shown = navHost.getChildFragmentManager().getPrimaryNavigationFragment();
            // Only an empty list is replaced, so a tab that already has titles keeps its running
            // rotation.
            if (shown instanceof MoviesFragment && ((MoviesFragment) shown).popularTitles.isEmpty()) {
                ((MoviesFragment) shown).popularTitles = cache.getCachedTitles();
                ((MoviesFragment) shown).startTitleRotation();
            } else if (shown instanceof TvSeriesFragment && ((TvSeriesFragment) shown).searchHints.isEmpty()) {
                ((TvSeriesFragment) shown).searchHints = cache.getCachedTitles();
                ((TvSeriesFragment) shown).startHintRotation();
            }
        }));
    }

    private void handleIntent(Intent intent) {
        // The downloads flag wins over any link data, and selecting the item navigates the same
        // way a tap would.
        if (intent.getBooleanExtra("open_downloads", false)) {
            bottomNavigation.setSelectedItemId(R.id.downloadsFragment);
            return;
        }
        Uri link = intent.getData();
        // Anything other than a VIEW intent with data, such as a plain launcher start, leaves the
        // start destination as it is.
        if (!Intent.ACTION_VIEW.equals(intent.getAction()) || link == null) return;

        // The token decrypts to "id=<id>&type=<tv|movie>"; a token that does not decrypt gives "".
        Uri payload = Uri.parse("?" + SecurityUtils.decrypt(link.getLastPathSegment()));
        // The "?" prefix makes the decrypted text parse as a query string, so "id=550&type=movie"
        // gives id "550" and type "movie". A token that does not decrypt gives no id, and the link
        // is ignored.
        String id = payload.getQueryParameter("id");
        if (id == null) return;
        Bundle args = new Bundle();
        args.putString("id", id);
        // type may be missing from the payload, in which case null is passed on to the detail
        // screen as is.
        args.putString("type", payload.getQueryParameter("type"));
        navController.navigate(R.id.detailFragment, args);
    }
}
