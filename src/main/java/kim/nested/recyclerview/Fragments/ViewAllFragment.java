/*
 * Displays every title of one category in a three-column grid that is fetched page by page, for
 * either movies or TV. The category key, type and name come from the fragment arguments. A toolbar
 * menu item opens a filter bottom sheet that receives the current key, and updateTitle builds the
 * action bar title from the name, type and key. fetchData sends each page request with a callback
 * that is given the page number, and the grid scroll listener is given the fragment and layout
 * manager.
 */
package kim.nested.recyclerview.Fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.HashSet;

import kim.funtime.app.R;
import kim.nested.recyclerview.api.MovieBoxApi;

import unnamed.FilterBottomSheet;
import unnamed.FilterSelectionListener;
import unnamed.GridScrollListener;
import unnamed.ClickDispatcher;
import unnamed.PageLoadCallback;
import unnamed.RecommendationAdapter;

public class ViewAllFragment extends Fragment {

    private static final String TAG = "ViewAllFragment";
    
    public RecyclerView recyclerView;
    public ShimmerFrameLayout shimmerView;
    public RecommendationAdapter gridAdapter;
    /**
     * The same list instance is passed to the grid adapter, so the adapter shows changes made to
     * it.
     */
    public final ArrayList items = new ArrayList<>();
    
    public String type; // "movie" or "tv"
    public String categoryType = null; // Filter key like "1|2;sort=..."
    public String categoryName;
    public ProgressBar progressBar;
    public int currentPage = 1;
    public final byte loadThreshold = 100;
    public boolean isLoading = false;
    public final HashSet<String> loadedPages = new HashSet<>();
    public int fetchCount = 0; 

    public ViewAllFragment() {}

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            categoryType = getArguments().getString("categoryType");
            type = getArguments().getString("type");
            categoryName = getArguments().getString("categoryName");
        }
    }

    @Override
    public final void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.menu_view_all, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_filter) {
            // The sheet receives whether this is TV and the current filter key, and its listener
            // is set before the sheet is shown.
            final boolean isTv = "tv".equals(type);
            final String currentFilter = this.categoryType;
            FilterBottomSheet sheet = new FilterBottomSheet();
            Bundle args = new Bundle();
            args.putBoolean("isTv", isTv);
            args.putString("currentFilter", currentFilter);
            sheet.setArguments(args);
            sheet.filterListener = new FilterSelectionListener(this, (byte) 4);
            sheet.show(getChildFragmentManager(), "FilterBottomSheet");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_view_all, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);

        // The up arrow and the title are applied only when the activity has a support action bar
        // after the toolbar is installed.
        if (((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            updateTitle();
        }
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, (byte) 8));

        // Without this call the fragment's filter menu would not be added to the toolbar.
        setHasOptionsMenu(true);

        recyclerView = view.findViewById(R.id.view_all_recyclerview);
        shimmerView = view.findViewById(R.id.shimmer_view_container);
        progressBar = view.findViewById(R.id.progress_bar);

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        gridAdapter = new RecommendationAdapter(items, type);
        recyclerView.setAdapter(gridAdapter);

        recyclerView.addOnScrollListener(new GridScrollListener(this, layoutManager));

        Log.d(TAG, "onCreateView: Starting shimmer and fetching page " + currentPage);
        shimmerView.startShimmer();
        // The first page is loaded with the shimmer placeholder, not with the progress bar.
        fetchData(currentPage);

        return view;
    }

    public final void updateTitle() {
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            String title = categoryName != null ? categoryName : "View All";
            
            // Only append type if we are NOT currently filtering by a specific category string (contains a semicolon)
            if (categoryType == null || !categoryType.contains(";")) {
                // For name "Korean" with type "tv" and no filter key, the title becomes "Korean TV
                // Shows", while "Popular Movies" with type "movie" is left unchanged.
                if ("movie".equals(type) && !title.toLowerCase().endsWith("movies")) {
                    title += " Movies";
                } else if ("tv".equals(type) && !title.toLowerCase().endsWith("series")) {
                    title += " TV Shows";
                }
            }
            
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
    }

    public final void fetchData(int page) {
        Log.d(TAG, "fetchData called for page: " + page + ", type: " + type + ", category: " + categoryType);
        isLoading = true;
        // The bottom progress bar appears only for pages after the first, which use it in place of
        // the shimmer.
        if (page > 1) progressBar.setVisibility(View.VISIBLE);

        // TV maps to type id 1 and anything else to 2; with no category key, TV falls back to
        // "1|2" and other types to "1|1".
        int typeId = "tv".equals(type) ? 1 : 2;
        String catKey = categoryType != null ? categoryType : ("tv".equals(type) ? "1|2" : "1|1");
        
        // The callback is given the page number, so the result can be matched to the page that
        // asked for it.
        MovieBoxApi.getByFilter(catKey, page, typeId, new PageLoadCallback(this, page));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clear toolbar
        if (getActivity() != null && getActivity() instanceof AppCompatActivity) {
            ((AppCompatActivity)getActivity()).setSupportActionBar(null);
        }
        
        if (recyclerView != null) {
            // The adapter is detached before the reference is dropped, so the RecyclerView
            // releases the adapter and its view holders.
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        shimmerView = null;
        progressBar = null;
        gridAdapter = null;
    }
}
