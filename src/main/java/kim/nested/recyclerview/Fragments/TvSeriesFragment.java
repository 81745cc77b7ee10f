/*
 * Builds the TV series home screen as one vertical RecyclerView that stacks a header, a
 * continue-watching row, provider shortcuts, category sections and a loading footer through a
 * ConcatAdapter. onViewCreated starts the carousel request, fills the provider row and resets the
 * category paging state, then loads the first batch. loadNextCategories appends placeholder
 * sections in batches and requests each one's content, and the scroll listener and load callbacks
 * receive the fragment so they can drive later batches and the carousel display. A main-thread
 * Handler rotates search hints while the fragment is resumed, and onDestroyView stops it and drops
 * every view and adapter reference.
 */
package kim.nested.recyclerview.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import kim.funtime.app.R;
import kim.nested.recyclerview.AppConfig;
import kim.nested.recyclerview.Models.Genre;
import kim.nested.recyclerview.Models.ParentModel;
import kim.nested.recyclerview.Models.Provider;
import kim.nested.recyclerview.Utils.AppExecutors;
import kim.nested.recyclerview.Utils.CarouselHelper;
import kim.nested.recyclerview.Utils.CarouselIndicatorHelper;
import kim.nested.recyclerview.Utils.PopularSearchCache;
import kim.nested.recyclerview.api.MovieBoxApi;

import unnamed.TvCategoryLoadCallback;
import unnamed.SectionAdapter;
import unnamed.MultiTypeHolder;
import unnamed.FavoriteClickListener;
import unnamed.CarouselAdapter;
import unnamed.FooterAdapter;
import unnamed.SearchBarClickListener;
import unnamed.ContinueWatchingAdapter;
import unnamed.ProviderSectionAdapter;
import unnamed.ProviderCallback;
import unnamed.FragmentRunnable;
import unnamed.HeaderAdapter;
import unnamed.BackgroundRunnable;
import unnamed.ContinueWatchingListener;
import unnamed.CategoryScrollListener;
import unnamed.CarouselLoadCallback;

public class TvSeriesFragment extends Fragment {

    // ── Config ───────────────────────────────────────────────────────────────
    private static final int CATEGORIES_PER_LOAD = 3;

    // ── Views ────────────────────────────────────────────────────────────────
    public RecyclerView parentRecyclerView;
    public ViewPager2 carouselPager;
    public LinearLayout indicatorLayout;
    public View loadingView;
    public TextView searchHintText;

    // ── Adapters ─────────────────────────────────────────────────────────────
    public SectionAdapter contentAdapter;
    public CarouselAdapter carouselAdapter;
    public HeaderAdapter headerAdapter;
    public ProviderSectionAdapter providerAdapter;
    public ContinueWatchingAdapter continueWatchingAdapter;
    public FooterAdapter footerAdapter;

    // ── Helpers ──────────────────────────────────────────────────────────────
    public CarouselHelper carouselHelper;
    public CarouselIndicatorHelper indicatorHelper;

    // ── Data ─────────────────────────────────────────────────────────────────
    public final ArrayList carouselItems = new ArrayList<>();
    public List<MovieBoxApi.MovieBoxCategory> predefinedCategories;
    public ArrayList<ParentModel> categoryModels;

    /**
     * Category paging state: nextCategoryIndex is the first category not yet shown, and
     * loadingInProgress blocks a second batch while one is loading; onViewCreated resets both.
     */
    public final HashSet<String> requestedKeys = new HashSet<>();
    public int nextCategoryIndex = 0;
    public boolean loadingInProgress = false;

    // ── Search hint rotation ──────────────────────────────────────────────────
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<String> searchHints = new ArrayList<>();
    /**
     * Index into searchHints of the hint shown next; it has to stay below searchHints.size()
     * because startHintRotation reads it without a bounds check.
     */
    public int hintIndex = 0;

    public final FragmentRunnable hintRotator = new FragmentRunnable(this, (byte) 12);

    // ── Carousel ─────────────────────────────────────────────────────────────
    public final HashSet<String> loadedRequestKeys = new HashSet<>();

    // ── Lifecycle ────────────────────────────────────────────────────────────

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tv_series, container, false);

        parentRecyclerView = view.findViewById(R.id.Parent_recyclerView);
        parentRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Content adapter
        // onViewCreated replaces this with an adapter backed by categoryModels.
        contentAdapter = new SectionAdapter(new ArrayList<>());

        // Provider adapter
        providerAdapter = new ProviderSectionAdapter(getContext());

        // Continue watching adapter
        continueWatchingAdapter = new ContinueWatchingAdapter(getContext());
        continueWatchingAdapter.sectionData = new ProviderCallback(view, (byte) 4);
        continueWatchingAdapter.listener = new ContinueWatchingListener(this);

        // Header
        MultiTypeHolder headerListener = new MultiTypeHolder(this, (byte) 28);
        // The header receives the fragment through its listener and is inflated from the
        // TV-specific header layout.
        headerAdapter = new HeaderAdapter(R.layout.item_header_tv, headerListener);

        // Footer
        footerAdapter = new FooterAdapter();

        // Concat
        ConcatAdapter finalAdapter = new ConcatAdapter(
                new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build(),
                headerAdapter,
                continueWatchingAdapter,
                providerAdapter,
                contentAdapter,
                footerAdapter
        );
        // The order of adapters in the ConcatAdapter is the order of rows on screen: header first,
        // footer last.
        parentRecyclerView.setAdapter(finalAdapter);

        // The scroll listener is given the fragment, so the scroll handling can act on this
        // fragment's state.
        parentRecyclerView.addOnScrollListener(new CategoryScrollListener(this));

        // Search bar + history
        view.findViewById(R.id.search_bar_container)
                .setOnClickListener(new SearchBarClickListener(view, (byte) 1));

        ImageView btnHistory = view.findViewById(R.id.btn_history);
        if (btnHistory != null) {
            btnHistory.setOnClickListener(new FavoriteClickListener(this, view, (byte) 7));
        }

        // Search hints from cache
        searchHintText = view.findViewById(R.id.search_hint_text);
        if (getContext() != null) {
            // Hints come from the popular-search cache, and rotation starts only when that cache
            // returned at least one title.
            searchHints = PopularSearchCache.getInstance(getContext()).getCachedTitles();
            if (!searchHints.isEmpty()) startHintRotation();
        }

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getContext() != null) {
            // Both carousel collections are cleared before the request so a recreated view does
            // not keep items from an earlier load.
            carouselItems.clear();
            loadedRequestKeys.clear();
            // The filter key includes the user's country; for country "US" it becomes
            // "1|2;country=US;sort=Latest;genre=All".
            String carouselType = "1|2;country=" + AppConfig.getUserCountry(getContext()) + ";sort=Latest;genre=All";
            if (getContext() != null) {
                MovieBoxApi.getByFilter(carouselType, 1, new CarouselLoadCallback(this, 1, carouselType));
            }
        }

        String userCountry = AppConfig.getUserCountry(getContext());

        if (providerAdapter != null) {
            ArrayList<Provider> list = new ArrayList<>();
            // The "All" provider uses the user's country in its key, while the Korean and Anime
            // shortcuts use fixed keys.
            String allProviderKey = "1|2;country=" + userCountry;
            list.add(new Provider(allProviderKey, "All", ""));
            list.add(new Provider("1|2;country=Korea", "Korean", ""));
            list.add(new Provider("1|1006", "Anime", ""));
            providerAdapter.setProviders(list);
        }

        // Paging restarts from the first category each time the view is created, with an empty
        // model list and an empty requested-keys set.
        predefinedCategories = MovieBoxApi.getPredefinedCategories(true, AppConfig.getUserCountry(getContext()));
        categoryModels = new ArrayList<>();
        nextCategoryIndex = 0;
        loadingInProgress = false;
        requestedKeys.clear();
        // The new adapter is backed by categoryModels itself, so rows that loadNextCategories
        // appends to that list show up once it notifies the insertion.
        contentAdapter = new SectionAdapter(categoryModels);
        ConcatAdapter finalAdapter = new ConcatAdapter(
                headerAdapter,
                continueWatchingAdapter,
                providerAdapter,
                contentAdapter,
                footerAdapter
        );
        parentRecyclerView.setAdapter(finalAdapter);

        // Load content
        loadNextCategories();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Only the hint rotator is cancelled here; onResume posts it again through
        // startHintRotation.
        mainHandler.removeCallbacks(hintRotator);
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (getContext() != null) {
            // Each resume submits a background task on the disk I/O executor, and only while the
            // fragment is attached to a context.
            AppExecutors.getInstance().diskIO().execute(new BackgroundRunnable(this, (byte) 2));
        }
        startHintRotation();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Passing null clears every pending callback and message, so no hint rotation runs after
        // the views are released below.
        mainHandler.removeCallbacksAndMessages(null);

        if (carouselHelper != null) {
            // The carousel helper is unregistered from the lifecycle before cleanup, so no later
            // lifecycle event reaches it after it is cleaned up.
            getLifecycle().removeObserver(carouselHelper);
            carouselHelper.cleanup();
            carouselHelper = null;
        }

        parentRecyclerView = null;
        carouselPager = null;
        indicatorLayout = null;
        loadingView = null;
        searchHintText = null;
        contentAdapter = null;
        carouselAdapter = null;
        headerAdapter = null;
        providerAdapter = null;
        continueWatchingAdapter = null;
        footerAdapter = null;
        indicatorHelper = null;
        // With predefinedCategories set to null, any later loadNextCategories call returns at its
        // first check.
        predefinedCategories = null;
        categoryModels = null;
    }

    public final void loadNextCategories() {
        // Returns when there are no categories, when every category is already shown, or when a
        // batch is still loading.
        if (predefinedCategories == null || nextCategoryIndex >= predefinedCategories.size() || loadingInProgress)
            return;
        if (getActivity() == null) return;

        loadingInProgress = true;
        if (footerAdapter != null) footerAdapter.setLoading(true);

        int startIndex = nextCategoryIndex;
        // The end index is capped at the list size; with 7 categories and nextCategoryIndex 6, the
        // batch covers only index 6 and batchSize is 1.
        int endIndex = Math.min(startIndex + CATEGORIES_PER_LOAD, predefinedCategories.size());
        int batchSize = endIndex - startIndex;

        for (int i = startIndex; i < endIndex; i++) {
            MovieBoxApi.MovieBoxCategory category = predefinedCategories.get(i);
            Genre genre = new Genre(0, category.name);
            ParentModel parentModel = new ParentModel(genre, "tv", category.type);
            categoryModels.add(parentModel);
        }

        // startIndex is also the adapter position, because categoryModels grows by one model per
        // category in the same order as nextCategoryIndex.
        contentAdapter.notifyItemRangeInserted(startIndex, batchSize);

        // A one-element array gives every callback in this batch one shared, mutable completion
        // counter, compared against batchSize.
        final int[] completedCount = {0};
        for (int i = startIndex; i < endIndex; i++) {
            MovieBoxApi.MovieBoxCategory category = predefinedCategories.get(i);
            // Each callback receives its category index i, so the result can go to the model at
            // that position in categoryModels.
            MovieBoxApi.getByFilter(category.type, 1, new TvCategoryLoadCallback(this, i, completedCount, batchSize));
        }

        // The index moves forward as soon as the requests are sent, not when they complete.
        nextCategoryIndex = endIndex;
    }

    public final void startHintRotation() {
        if (searchHints.isEmpty()) return;
        if (searchHintText != null && !searchHints.isEmpty())
            searchHintText.setText(searchHints.get(hintIndex));

        // Any pending post is removed first, so at most one rotation is queued even when this
        // method runs again on resume.
        mainHandler.removeCallbacks(hintRotator);
        mainHandler.postDelayed(hintRotator, 3000);
    }

    public final void showContent() {
        if (carouselAdapter == null || carouselPager == null) return;
        // The adapter receives the fragment's own carouselItems list rather than a copy, and the
        // indicator count is set to that list's size.
        carouselAdapter.items = carouselItems;
        carouselAdapter.notifyDataSetChanged();
        if (indicatorHelper != null) indicatorHelper.setupIndicators(carouselItems.size());
        if (loadingView != null) loadingView.setVisibility(View.GONE);
        if (carouselPager != null) carouselPager.setVisibility(View.VISIBLE);
        if (indicatorLayout != null) indicatorLayout.setVisibility(View.VISIBLE);
        if (carouselHelper != null) carouselHelper.startAutoScroll();
    }
}
