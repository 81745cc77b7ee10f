/*
 * Builds the movies home feed as one vertical RecyclerView joined by a ConcatAdapter: a header,
 * continue-watching, a provider row, category sections and a loading footer. Category sections are
 * added in batches of three by loadNextCategories, whose paging state (categories, loadedSections,
 * nextCategoryIndex, isLoading) is reset in onViewCreated. onViewCreated also starts a "Latest"
 * query for the carousel and fills the provider row. The search hint cycles through cached popular
 * titles via titleRotator on uiHandler; it starts on resume and stops on pause. onDestroyView
 * detaches adapters and nulls view-bound fields, so callbacks arriving later find null fields.
 */
package kim.nested.recyclerview.Fragments;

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

import unnamed.SectionAdapter;
import unnamed.MultiTypeHolder;
import unnamed.FavoriteClickListener;
import unnamed.CarouselAdapter;
import unnamed.ContentLoader;
import unnamed.ContentLoadListener;
import unnamed.FooterAdapter;
import unnamed.SearchBarClickListener;
import unnamed.ScrollListener;
import unnamed.ContinueWatchingAdapter;
import unnamed.ProviderSectionAdapter;
import unnamed.MovieLoadCallback;
import unnamed.ProviderCallback;
import unnamed.FragmentRunnable;
import unnamed.CategoryLoadCallback;
import unnamed.HeaderAdapter;

public class MoviesFragment extends Fragment {

    public ViewPager2 viewPager;
    public LinearLayout indicatorContainer;
    public View loadingView;
    public CarouselAdapter carouselAdapter;
    public CarouselIndicatorHelper indicatorHelper;
    public CarouselHelper carouselHelper;
    /**
     * Final and shared by reference with carouselAdapter in showCarousel; onViewCreated clears it
     * rather than replacing it.
     */
    public final ArrayList<MovieBoxApi.MovieBoxItem> carouselItems = new ArrayList<>();
    public RecyclerView parentRecycler;
    public TextView hintText;
    public SectionAdapter contentAdapter;
    public ProviderSectionAdapter providerAdapter;
    public ContinueWatchingAdapter continueWatchingAdapter;
    public HeaderAdapter headerAdapter;
    public FooterAdapter footerAdapter;
    public List<MovieBoxApi.MovieBoxCategory> categories;
    /**
     * Backs contentAdapter; its size always equals nextCategoryIndex after each batch, because
     * every batch appends exactly limit - start sections.
     */
    public ArrayList<ParentModel> loadedSections;
    /**
     * Index of the first category not yet added; loadNextCategories moves it forward by up to
     * three.
     */
    public int nextCategoryIndex = 0;
    /**
     * Set true when a batch starts; loadNextCategories never clears it, so no further batch starts
     * until other code sets it false or onViewCreated resets it.
     */
    public boolean isLoading = false;
    /**
     * Cleared with the paging state in onViewCreated, so each new view starts with no remembered
     * keys.
     */
    public final HashSet<String> seenKeys = new HashSet<>();
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public List<String> popularTitles = new ArrayList<>();
    public int titleIndex = 0;
    /**
     * Created once per fragment with byte 2 and posted on uiHandler by startTitleRotation; onPause
     * removes it.
     */
    public final FragmentRunnable titleRotator = new FragmentRunnable(this, (byte) 2);
    /**
     * Cleared together with carouselItems before the carousel query is sent.
     */
    public final HashSet<String> seenItemIds = new HashSet<>();

    public void loadNextCategories() {
        // Stops when categories are not loaded, all have been added, a batch is still loading, or
        // the fragment has no activity.
        if (categories == null || nextCategoryIndex >= categories.size() || isLoading || getActivity() == null) {
            return;
        }
        isLoading = true;

        if (footerAdapter != null) {
            // The footer is switched to its loading state while the batch is fetched.
            footerAdapter.setLoading(true);
        }

        int start = nextCategoryIndex;
        // Batches hold at most three categories. With eight categories the calls cover 0–2, 3–5,
        // then 6–7 with a batch size of two, and a fourth call returns at the guard.
        int limit = Math.min(start + 3, categories.size());

        for (int i = start; i < limit; i++) {
            MovieBoxApi.MovieBoxCategory cat = categories.get(i);
            // Each placeholder section is built from the category name (genre id 0), "movie" and
            // the category type, and is added before any data arrives.
            ParentModel parent = new ParentModel(new Genre(0, cat.name), "movie", cat.type);
            loadedSections.add(parent);
        }
        int batchSize = limit - start;
        // Positions start..start+batchSize are valid inserts because loadedSections held exactly
        // start items before this batch.
        contentAdapter.notifyItemRangeInserted(start, batchSize);

        // One-element array shared by all callbacks of this batch, so they count their completions
        // together against batchSize.
        final int[] completedInBatch = {0};

        for (int i = start; i < limit; i++) {
            // One request per category, for page 1 of its type; each callback gets its section
            // index i.
            MovieBoxApi.getByFilter(categories.get(i).type, 1,
                    new CategoryLoadCallback(this, i, completedInBatch, batchSize));
        }
        // The index moves forward at once, before any response, so the next call after isLoading
        // is cleared continues with the next batch.
        this.nextCategoryIndex = limit;
    }

    public void startTitleRotation() {
        // With no titles there is nothing to show and the rotator is not scheduled.
        if (this.popularTitles.isEmpty()) {
            return;
        }
        if (this.hintText != null && !this.popularTitles.isEmpty()) {
            // titleIndex must be a valid index into popularTitles.
            this.hintText.setText(this.popularTitles.get(this.titleIndex));
        }
        // Removing before posting keeps at most one titleRotator pending, however often this is
        // called (for example from onCreateView and onResume).
        this.uiHandler.removeCallbacks(this.titleRotator);
        this.uiHandler.postDelayed(this.titleRotator, 3000);
    }

    public void showCarousel() {
        if (carouselAdapter != null && viewPager != null) {
            // The adapter gets the same list object, not a copy, so later changes to carouselItems
            // appear after the next notify.
            carouselAdapter.items = carouselItems;
            carouselAdapter.notifyDataSetChanged();

            if (indicatorHelper != null) {
                // One indicator per carousel item.
                indicatorHelper.setupIndicators(carouselItems.size());
            }

            if (loadingView != null) {
                loadingView.setVisibility(View.GONE);
            }
            if (viewPager != null) {
                viewPager.setVisibility(View.VISIBLE);
            }
            if (indicatorContainer != null) {
                indicatorContainer.setVisibility(View.VISIBLE);
            }

            if (carouselHelper != null) {
                // Auto-scroll starts only after items, indicators and visibility are set.
                carouselHelper.startAutoScroll();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movies, container, false);
        this.parentRecycler = view.findViewById(R.id.Parent_recyclerView);
        this.parentRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        this.contentAdapter = new SectionAdapter(new ArrayList<>());
        this.providerAdapter = new ProviderSectionAdapter(getContext());
        this.continueWatchingAdapter = new ContinueWatchingAdapter(getContext());
        this.continueWatchingAdapter.sectionData = new ProviderCallback(view, (byte) 1);
        this.continueWatchingAdapter.listener = new ContentLoadListener(this);
        this.headerAdapter = new HeaderAdapter(R.layout.item_header_movies, new MultiTypeHolder(this, (byte) 22));
        this.footerAdapter = new FooterAdapter();
        // With view types not isolated, the sub-adapters' view type ids share one pool, so they
        // must not clash.
        ConcatAdapter.Config config = new ConcatAdapter.Config.Builder().setIsolateViewTypes(false).build();
        ConcatAdapter concatAdapter = new ConcatAdapter(config,
                this.headerAdapter, this.continueWatchingAdapter, this.providerAdapter, this.contentAdapter, this.footerAdapter);
        this.parentRecycler.setAdapter(concatAdapter);
        // The scroll listener gets this fragment.
        this.parentRecycler.addOnScrollListener(new ScrollListener(this));
        LinearLayout searchBarContainer = view.findViewById(R.id.search_bar_container);
        searchBarContainer.setOnClickListener(new SearchBarClickListener(view, (byte) 0));
        ImageView historyButton = view.findViewById(R.id.btn_history);
        if (historyButton != null) {
            historyButton.setOnClickListener(new FavoriteClickListener(this, view, (byte) 4));
        }
        this.hintText = view.findViewById(R.id.search_hint_text);

        if (getContext() != null) {
            PopularSearchCache cache = PopularSearchCache.getInstance(getContext());
            // The hint rotation starts only when the cache already holds titles.
            this.popularTitles = cache.getCachedTitles();
            if (!this.popularTitles.isEmpty()) {
                startTitleRotation();
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (this.carouselHelper != null) {
            // carouselHelper is removed as an observer of the fragment lifecycle, which outlives
            // the view, so it gets no events after the view is gone.
            getLifecycle().removeObserver(this.carouselHelper);
            this.carouselHelper.cleanup();
            this.carouselHelper = null;
        }

        if (viewPager != null) {
            // Detaching adapters drops the views' links to them before the fields are nulled.
            viewPager.setAdapter(null);
            viewPager = null;
        }

        if (parentRecycler != null) {
            parentRecycler.setAdapter(null);
            parentRecycler = null;
        }

        indicatorContainer = null;
        loadingView = null;

        hintText = null;
        contentAdapter = null;
        headerAdapter = null;
        providerAdapter = null;
        continueWatchingAdapter = null;
        footerAdapter = null;
        carouselAdapter = null;
        indicatorHelper = null;
        // categories and loadedSections are dropped with the view, and onViewCreated builds them
        // again.
        categories = null;
        loadedSections = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the hint rotation while the fragment is not visible.
        this.uiHandler.removeCallbacks(this.titleRotator);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getContext() != null) {
            // ContentLoader with byte 2 runs on the disk executor each time the fragment resumes,
            // but only while a context is attached.
            AppExecutors.getInstance().diskIO().execute(new ContentLoader(this, (byte) 2));
        }
        // Starts the hint rotation again; startTitleRotation itself cancels any pending run, so
        // resuming twice does not double it.
        startTitleRotation();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getContext() != null) {
            this.carouselItems.clear();
            this.seenItemIds.clear();
            String userCountry = AppConfig.getUserCountry(getContext());
            // Builds a filter string from the user's country, for example "India" gives
            // "1|1;country=India;sort=Latest;genre=All"; the callback gets page 1 and the same
            // string.
            String queryPath = "1|1;country=" + userCountry + ";sort=Latest;genre=All";
            if (getContext() != null) {
                MovieBoxApi.getByFilter(queryPath, 1, new MovieLoadCallback(this, 1, queryPath));
            }
        }
        if (this.providerAdapter != null) {
            ArrayList<Provider> providers = new ArrayList<>();
            // The provider row has nine entries, each a filter string or id with a display label,
            // shown in this order.
            providers.add(new Provider("1|1", "All", ""));
            providers.add(new Provider("8019599703232971616", "Hollywood", ""));
            providers.add(new Provider("414907768299210008", "Bollywood", ""));
            providers.add(new Provider("1|1;country=India;classify=Punjabi dub;", "Pollywood", ""));
            providers.add(new Provider("1|1;country=India;classify=Telugu dub;", "Tollywood", ""));
            providers.add(new Provider("1|1;country=India;classify=Tamil dub;", "Kollywood", ""));
            providers.add(new Provider("1|1;country=India;classify=Malayalam dub;", "Mollywood", ""));
            providers.add(new Provider("1|1;country=India;classify=Kannada dub;", "Sandalwood", ""));
            providers.add(new Provider("1|1;country=Nigeria;classify=English;", "Nollywood", ""));
            this.providerAdapter.setProviders(providers);
        }
        // Paging state is rebuilt for the new view: a fresh category list, an empty section list,
        // index 0, not loading and no seen keys.
        this.categories = MovieBoxApi.getPredefinedCategories(false, AppConfig.getUserCountry(getContext()));
        this.loadedSections = new ArrayList<>();
        this.nextCategoryIndex = 0;
        this.isLoading = false;
        this.seenKeys.clear();
        // A new SectionAdapter is bound to the new loadedSections, so notifyItemRangeInserted in
        // loadNextCategories matches the list it changes.
        this.contentAdapter = new SectionAdapter(this.loadedSections);
        // Replaces the ConcatAdapter from onCreateView; this one uses the default config, which
        // keeps each sub-adapter's view types separate.
        ConcatAdapter concatAdapter = new ConcatAdapter(
                this.headerAdapter, this.continueWatchingAdapter, this.providerAdapter, this.contentAdapter, this.footerAdapter);
        this.parentRecycler.setAdapter(concatAdapter);
        // Loads the first batch of up to three categories.
        loadNextCategories();
    }
}
