/*
 * Runs the search screen: a text field, an explore section with history chips and popular titles,
 * and a results list filtered by a tab. Searches go through searchMovies, which clears allResults,
 * switches to the results view and calls the API with a SearchResultCallback. applyFilter copies
 * the part of allResults that matches selectedFilter into searchAdapter. Work that touches the
 * database runs on the disk executor, and delayed work is posted on handler. onDestroyView clears
 * every pending handler message and nulls the handler and most views.
 */
package kim.nested.recyclerview.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.SearchHistoryDao;
import kim.nested.recyclerview.Utils.AppExecutors;
import kim.nested.recyclerview.Utils.PopularSearchCache;
import kim.nested.recyclerview.api.MovieBoxApi;

import unnamed.SearchResultCallback;
import unnamed.SearchResultAdapter;
import unnamed.SearchHistoryAdapter;
import unnamed.SearchAdapter;
import unnamed.SearchClickListener;
import unnamed.SearchTask;
import unnamed.EditorActionListener;
import unnamed.SaveHistoryTask;
import unnamed.TextWatcherAdapter;
import unnamed.TabSelectionListener;
import unnamed.TrendingLoadCallback;
import unnamed.DispatchRunnable;

public class SearchFragment extends Fragment {

    public EditText searchEditText;
    public ImageView btnBack, btnClear, btnSearchIcon;
    public ProgressBar searchProgress;
    public TabLayout tabLayout;
    public NestedScrollView exploreSection;
    public LinearLayout historySection, popularSection;
    public RecyclerView historyRecycler, popularRecycler;
    public RecyclerView searchRecyclerView; // Search results
    public RecyclerView autocompleteRecyclerView; // Autocomplete suggestions
    public LinearLayout noResultsContainer;
    public ProgressBar progressBar;
    public ImageView btnClearHistory;

    public SearchResultAdapter searchAdapter;
    public SearchAdapter autocompleteAdapter;
    public SearchHistoryAdapter historyAdapter;
    public SearchResultAdapter popularAdapter;
    public SearchHistoryDao searchHistoryDao;

    /**
     * Holds every result of the last search; the tab filter reads it, and searchMovies clears it.
     */
    public final ArrayList<MovieBoxApi.MovieBoxItem> allResults = new ArrayList<>();
    /**
     * applyFilter knows only "all", "movie" and "tv"; any other value keeps no results and shows
     * the no-results view.
     */
    public String selectedFilter = "all"; // all, movie, tv

    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Pending search posted on handler; cancelPendingSearch removes it.
     */
    public Runnable searchRunnable;

    public void cancelPendingSearch() {
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }
    }

    public void applyFilter() {
        ArrayList<MovieBoxApi.MovieBoxItem> filteredResults = new ArrayList<>();
        for (MovieBoxApi.MovieBoxItem item : allResults) {
            // For example, five results with two TV items give two rows for "tv", three for
            // "movie" and five for "all".
            if ("all".equals(selectedFilter) ||
                    ("movie".equals(selectedFilter) && !item.isTv) ||
                    ("tv".equals(selectedFilter) && item.isTv)) {
                filteredResults.add(item);
            }
        }
        // The adapter's own list is cleared and refilled, so the adapter keeps the same list
        // object.
        searchAdapter.items.clear();
        searchAdapter.items.addAll(filteredResults);
        searchAdapter.notifyDataSetChanged();

        // Only one of the results list and the no-results view is visible at a time.
        if (filteredResults.isEmpty()) {
            searchRecyclerView.setVisibility(View.GONE);
            noResultsContainer.setVisibility(View.VISIBLE);
        } else {
            noResultsContainer.setVisibility(View.GONE);
            searchRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void clearAutocomplete() {
        autocompleteAdapter.items.clear();
        autocompleteAdapter.notifyDataSetChanged();
        // Hides the suggestion list after emptying it.
        autocompleteRecyclerView.setVisibility(View.GONE);
    }

    public void hideKeyboard() {
        // Skipped when there is no context or the field is gone after onDestroyView.
        if (getContext() != null && searchEditText != null) {
            InputMethodManager imm = (InputMethodManager) getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
            }
        }
    }

    public void performSearch(String query) {
        // The cursor goes to the end of the text that was set.
        searchEditText.setText(query);
        searchEditText.setSelection(query.length());
        // setText fires the text watcher, so cancelling afterwards removes any searchRunnable
        // still pending, and only this explicit search runs.
        cancelPendingSearch();
        clearAutocomplete();
        searchMovies(query);
        // The query goes into history even when the search returns nothing.
        saveSearchHistory(query);
        hideKeyboard();
    }

    public void openItem(MovieBoxApi.MovieBoxItem item) {
        // History is saved before the view check, so the title is recorded even when no navigation
        // happens.
        saveSearchHistory(item.title);

        if (getView() == null) return;

        // Navigate to detail fragment
        Bundle bundle = new Bundle();
        bundle.putString("id", item.id);
        bundle.putString("title", item.title);
        bundle.putString("poster", item.poster);
        // The detail screen gets "tv" or "movie" from isTv, together with the id, title and
        // poster.
        bundle.putString("type", item.isTv ? "tv" : "movie");
        androidx.navigation.NavController navController = Navigation.findNavController(getView());
        navController.navigate(R.id.detailFragment, bundle);
    }

    public void searchMovies(String query) {
        allResults.clear();
        exploreSection.setVisibility(View.GONE);
        clearAutocomplete();
        tabLayout.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.VISIBLE);
        noResultsContainer.setVisibility(View.GONE);
        // The progress bar stays visible until the callback hides it.
        progressBar.setVisibility(View.VISIBLE);

        MovieBoxApi.search(query, new SearchResultCallback(this));
    }

    public void saveSearchHistory(String query) {
        // Written on the disk executor with the query and byte 0.
        AppExecutors.getInstance().diskIO().execute(new SaveHistoryTask(this, query, (byte) 0));
    }

    public void showExplore() {
        exploreSection.setVisibility(View.VISIBLE);
        searchRecyclerView.setVisibility(View.GONE);
        noResultsContainer.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        tabLayout.setVisibility(View.GONE);

        // SearchTask with byte 3 runs on the disk executor each time the explore section is shown.
        AppExecutors.getInstance().diskIO().execute(new SearchTask(this, (byte) 3));
    }

    public void setLoading(boolean loading) {
        if (loading) {
            btnClear.setVisibility(View.GONE);
            searchProgress.setVisibility(View.VISIBLE);
        } else {
            searchProgress.setVisibility(View.GONE);
            // Show clear button if there's text
            if (!searchEditText.getText().toString().trim().isEmpty()) {
                btnClear.setVisibility(View.VISIBLE);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);

        if (getContext() != null) {
            searchHistoryDao = AppDatabase.getDatabase(getContext()).searchHistoryDao();
        }

        // onDestroyView sets handler to null, so a view built again for this fragment instance
        // needs a new one.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper());
        }

        // Initialize views
        searchEditText = view.findViewById(R.id.search_edit_text);
        btnBack = view.findViewById(R.id.btn_back);
        btnClear = view.findViewById(R.id.btn_clear);
        btnSearchIcon = view.findViewById(R.id.btn_search);
        searchProgress = view.findViewById(R.id.search_progress);
        tabLayout = view.findViewById(R.id.tab_layout);
        exploreSection = view.findViewById(R.id.explore_section);
        historySection = view.findViewById(R.id.history_section);
        popularSection = view.findViewById(R.id.popular_section);
        historyRecycler = view.findViewById(R.id.history_recycler);
        popularRecycler = view.findViewById(R.id.popular_recycler);
        searchRecyclerView = view.findViewById(R.id.search_recyclerview);
        autocompleteRecyclerView = view.findViewById(R.id.autocomplete_recycler);
        noResultsContainer = view.findViewById(R.id.no_results_container);
        progressBar = view.findViewById(R.id.progress_bar);
        btnClearHistory = view.findViewById(R.id.btn_clear_history);

        // Setup search results RecyclerView
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new SearchResultAdapter(getContext(), this);
        searchRecyclerView.setAdapter(searchAdapter);

        // Setup autocomplete RecyclerView (for suggestions)
        autocompleteRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        autocompleteAdapter = new SearchAdapter(this);
        autocompleteRecyclerView.setAdapter(autocompleteAdapter);

        // History uses FlexWrap (chips)
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(com.google.android.flexbox.FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(com.google.android.flexbox.FlexWrap.WRAP);
        historyRecycler.setLayoutManager(flexboxLayoutManager);
        historyAdapter = new SearchHistoryAdapter();
        // The history adapter starts with an empty list and gets this fragment.
        historyAdapter.items = new ArrayList<>();
        historyAdapter.fragment = this;
        historyRecycler.setAdapter(historyAdapter);

        // Popular uses a standard list
        popularRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        popularAdapter = new SearchResultAdapter(getContext(), this);
        popularRecycler.setAdapter(popularAdapter);

        // Setup listeners
        btnBack.setOnClickListener(new SearchClickListener(this, (byte) 0));

        btnClear.setOnClickListener(new SearchClickListener(this, (byte) 1));

        btnSearchIcon.setOnClickListener(new SearchClickListener(this, (byte) 2));

        // Search text watcher
        searchEditText.addTextChangedListener(new TextWatcherAdapter(this));

        // IME action listener
        searchEditText.setOnEditorActionListener(new EditorActionListener(this));

        // Tab selection listener
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));

        // Setup clear history button
        btnClearHistory.setOnClickListener(new SearchClickListener(this, (byte) 3));

        // SearchTask with byte 3 runs on the disk executor; showExplore below queues it again.
        AppExecutors.getInstance().diskIO().execute(new SearchTask(this, (byte) 3));

        // Load popular titles (from a valid cache, otherwise from the API)
        PopularSearchCache cache;
        List<MovieBoxApi.MovieBoxItem> cachedItems;
        // Cached items are used only when the cache is valid and not empty; otherwise popular
        // titles come from a "trending" search and popularSection is not shown here.
        if (getContext() != null && (cache = PopularSearchCache.getInstance(getContext())).isCacheValid()
                && !(cachedItems = cache.getCachedItems()).isEmpty()) {
            popularAdapter.items.clear();
            popularAdapter.items.addAll(cachedItems);
            popularAdapter.notifyDataSetChanged();
            popularSection.setVisibility(View.VISIBLE);
        } else {
            MovieBoxApi.search("trending", new TrendingLoadCallback(this));
        }

        // Show explore section initially
        showExplore();

        // Request focus on search field
        searchEditText.requestFocus();

        // SearchTask with byte 2 runs on the main thread 200 ms after the field asks for focus.
        handler.postDelayed(new SearchTask(this, (byte) 2), 200);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Runs while handler is still set, before handler is nulled below.
        cancelPendingSearch();
        searchEditText = null;
        btnClear = null;
        searchRecyclerView = null;
        autocompleteRecyclerView = null;
        popularRecycler = null;
        tabLayout = null;
        exploreSection = null;
        popularSection = null;
        noResultsContainer = null;
        progressBar = null;
        searchProgress = null;

        if (handler != null) {
            // A null token removes every callback and message, including the delayed SearchTask,
            // so none runs against the nulled views.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        searchAdapter = null;
        autocompleteAdapter = null;
        popularAdapter = null;
    }
}
