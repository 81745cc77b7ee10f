/*
 * Packs one deferred action into a Runnable: the constructor stores a target, an argument and a
 * selector byte, and run() casts the two values to the types that selector expects and then
 * performs that action. Most branches finish network or database replies for the detail screen and
 * the download sheet, updating their fields, views, chips and shared preferences. Other branches
 * complete a future, hand a result to a provider or collector, set thread priority and StrictMode
 * policy before running a task, or report a prepared download helper. Any selector not listed
 * falls to the default branch, which reads favorites from the database and posts them to the UI
 * thread. A selector paired with values of the wrong types fails with ClassCastException when
 * run() is called, not when the object is built.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.DispatchQueue;
import androidx.media3.common.Timeline;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.BackgroundThreadStateHandler;
import androidx.media3.common.util.ConditionVariable;
import androidx.media3.exoplayer.CodecParameters;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.offline.DownloadHelper;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.recyclerview.widget.RecyclerView;
import androidx.window.embedding.ExtensionEmbeddingBackend;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.trackers.ConstraintTracker;
import androidx.work.impl.utils.CancelWorkRunnable;

import com.google.android.material.chip.Chip;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.SettableFuture;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Callable;

import kim.nested.recyclerview.Database.AppDatabase;
import kim.nested.recyclerview.Database.Favorite;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.Models.ChildModel;
import kim.nested.recyclerview.api.MovieBoxApi;
import kim.nested.recyclerview.api.MovieBoxApi.DubInfo;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxDetail;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxItem;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxSeason;
import kim.nested.recyclerview.api.MovieBoxApi.MovieBoxStream;

/** Runs one of several deferred actions, selected by classId, on two captured values. */
public final class DispatchRunnable implements Runnable {

    /**
     * Chooses the branch in run(); target and argument must be of the types that branch casts to,
     * since nothing is checked when the object is built.
     */
    public final byte classId;
    /**
     * Receiver of the action, usually a callback, fragment or sheet whose fields the branch
     * updates.
     */
    public final Object target;
    /**
     * Payload for the action, such as a reply list, an exception, a detail object or a database.
     */
    public final Object argument;

    /**
     * Parameter order is target, argument, selector, which differs from the field order above, so
     * callers must pass the selector last.
     */
    public DispatchRunnable(Object target, Object argument, byte classId) {
        this.classId = classId;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every branch ends in its own return, so no case falls through into the next one.
        switch (classId) {
            case 1:
                ((ListConsumer) target).accept((ImmutableCollection) argument);
                return;
            case 10:
                DeferredProvider deferredProvider = (DeferredProvider) target;
                ResultHolder resultHolder = (ResultHolder) argument;
                // A result is accepted only while state is still UNSET; a second delivery goes to
                // ThrowHelper.fail with the once-only message instead of overwriting the stored
                // result.
                if (deferredProvider.state == DeferredProvider.UNSET) {
                    Logger logger;
                    // Taking the pending logger, clearing it and setting the state happen under
                    // the provider's own lock, so code that synchronizes on the provider sees all
                    // three changes together.
                    synchronized (deferredProvider) {
                        logger = deferredProvider.pendingLogger;
                        deferredProvider.pendingLogger = null;
                        deferredProvider.state = resultHolder;
                    }
                    // Serves only as a null check on the logger that was taken out; nothing else
                    // is done with it here.
                    logger.getClass();
                    return;
                } else {
                    ThrowHelper.fail("provide() can be called only once.");
                    return;
                }
            case 11:
                LazyCollector collector = (LazyCollector) target;
                ResultHolder resultHolder2 = (ResultHolder) argument;
                // Under the collector's lock: while resolved is still null the holder itself is
                // queued in pending; once resolved exists the holder's value is read with get()
                // and stored directly in it.
                synchronized (collector) {
                    if (collector.resolved == null) {
                        collector.pending.add(resultHolder2);
                    } else {
                        collector.resolved.add(resultHolder2.get());
                    }
                }
                return;
            case 13:
                ThreadConfig threadConfig = (ThreadConfig) target;
                Runnable runnable = (Runnable) argument;
                // Priority and StrictMode policy are applied to the current thread before the
                // wrapped task runs, so the task executes under both; a null policy leaves the
                // thread's existing policy in place.
                android.os.Process.setThreadPriority(threadConfig.priority);
                StrictMode.ThreadPolicy threadPolicy = threadConfig.policy;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                runnable.run();
                return;
            case 14:
                Callable callable = (Callable) target;
                // The future to complete is taken from the holder's delegate field.
                SettableFuture settableFuture = (SettableFuture) ((MultiTypeHolder) argument).delegate;
                // Any Exception thrown by call() completes the future exceptionally instead of
                // escaping run(); Errors are not caught and still propagate.
                try {
                    settableFuture.set(callable.call());
                    return;
                } catch (Exception e) {
                    settableFuture.setException(e);
                    return;
                }
            case 15:
                RecommendationCallback recommendationCallback = (RecommendationCallback) target;
                List<MovieBoxItem> list = (List) argument;
                DetailFragment detailFragment = recommendationCallback.fragment;
                // Loading flags and indicators are cleared first, so progress stops showing
                // whatever the reply holds.
                detailFragment.isLoadingRecommendations = false;
                FooterAdapter footerAdapter = detailFragment.footerAdapter;
                if (footerAdapter != null) {
                    footerAdapter.setLoading(false);
                }
                ShimmerPlaceholderAdapter shimmerPlaceholderAdapter = detailFragment.shimmerAdapter;
                // The shimmer adapter is notified only when its placeholder was actually visible,
                // which avoids a needless rebind.
                if (shimmerPlaceholderAdapter != null && shimmerPlaceholderAdapter.shimmerVisible) {
                    shimmerPlaceholderAdapter.shimmerVisible = false;
                    shimmerPlaceholderAdapter.notifyDataSetChanged();
                }
                ArrayList arrayList2 = detailFragment.recommendations;
                // An empty page marks the end of paging so no further page is requested; the loop
                // below then adds nothing.
                if (list.isEmpty()) {
                    detailFragment.isLastPage = true;
                }
                arrayList2.size();
                // Items are appended to what earlier pages added, and the title currently shown is
                // skipped so it never recommends itself. For example, a page of 3 items where one
                // id equals movieId adds 2 ChildModels.
                for (MovieBoxItem movieBoxItem : list) {
                    if (!movieBoxItem.id.equals(detailFragment.movieId)) {
                        arrayList2.add(new ChildModel(movieBoxItem.id, movieBoxItem.title, movieBoxItem.poster));
                    }
                }
                // Without an adapter the new items stay in recommendations until something binds
                // them.
                RecyclerView.Adapter adapter = detailFragment.recommendationAdapter;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                return;
            case 16:
                TitleSearchCallback searchResultCallback = (TitleSearchCallback) target;
                Exception e2 = (Exception) argument;
                DetailFragment detailFragment2 = searchResultCallback.fragment;
                // The play button comes back even when there is no context.
                detailFragment2.loadingSpinner.setVisibility(View.GONE);
                detailFragment2.fakePlayButton.setVisibility(View.VISIBLE);
                // Logging and the toast both need an attached context, so both are skipped when
                // the fragment is detached.
                if (detailFragment2.getContext() != null) {
                    Log.e("DetailFragment", "Search failed: " + e2.getMessage(), e2);
                    Toast.makeText(detailFragment2.getContext(), "Search failed. Please try again", Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            case 17:
                DetailsCallback detailsCallback = (DetailsCallback) target;
                MovieBoxDetail movieBoxDetail = (MovieBoxDetail) argument;
                DetailFragment detailFragment3 = detailsCallback.fragment;
                // A reply that comes after the page was left is dropped: its views are gone.
                if (detailFragment3.getView() == null) {
                    return;
                }
                // The spinner is hidden before the detail is checked, so it goes away for both a
                // real detail and a null one.
                detailFragment3.loadingSpinner.setVisibility(View.GONE);
                // A null detail counts as a failure and ends in the toast at the bottom of this
                // branch.
                if (movieBoxDetail != null) {
                    detailFragment3.movieDetail = movieBoxDetail;
                    TextView textView = detailFragment3.titleText;
                    if (textView != null) {
                        String str = movieBoxDetail.title;
                        // A null title leaves whatever text the view already shows.
                        if (str != null) {
                            textView.setText(str);
                        }
                    }
                    detailFragment3.posterUrl = movieBoxDetail.poster;
                    detailFragment3.isSeries = movieBoxDetail.isTv;
                    Log.e("DetailFragment", "updateUI - isTvShow set to: " + detailFragment3.isSeries + " for title: " + movieBoxDetail.title);
                    detailFragment3.recommendationCountry = movieBoxDetail.country;
                    detailFragment3.recommendationClassify = movieBoxDetail.classify;
                    String str2 = movieBoxDetail.primaryGenre;
                    // The genre kept for recommendation queries is the primary genre, unless it
                    // contains "romance" in any letter case, which widens it to "All". For
                    // example, "Romance, Drama" becomes "All", "Drama" stays "Drama", and null
                    // stays null.
                    if (str2 == null || !str2.toLowerCase(Locale.ROOT).contains("romance")) {
                        detailFragment3.recommendationGenre = movieBoxDetail.primaryGenre;
                    } else {
                        detailFragment3.recommendationGenre = "All";
                    }
                    ArrayList arrayList3 = detailFragment3.recommendations;
                    // Recommendations restart from page 1 only when both the list and its adapter
                    // exist; the list is cleared and the adapter notified before loading so items
                    // of the earlier title do not stay on screen.
                    if (arrayList3 != null && detailFragment3.recommendationAdapter != null) {
                        arrayList3.clear();
                        detailFragment3.recommendationAdapter.notifyDataSetChanged();
                        detailFragment3.currentPage = 1;
                        detailFragment3.isLastPage = false;
                        detailFragment3.loadRecommendations(1);
                    }
                    boolean isTv = movieBoxDetail.isTv;
                    View view = detailFragment3.seasonSpinner;
                    // The season picker and episode list are shown only for TV titles, and only
                    // then are seasons fetched, with a SeasonInfoCallback bound to this fragment;
                    // for movies both views are hidden.
                    if (isTv) {
                        if (view != null) {
                            view.setVisibility(View.VISIBLE);
                        }
                        View view2 = detailFragment3.episodeRecyclerView;
                        if (view2 != null) {
                            view2.setVisibility(View.VISIBLE);
                        }
                        MovieBoxApi.getSeasonInfo(movieBoxDetail.id, new SeasonInfoCallback(detailFragment3));
                    } else {
                        if (view != null) {
                            view.setVisibility(View.GONE);
                        }
                        View view3 = detailFragment3.episodeRecyclerView;
                        if (view3 != null) {
                            view3.setVisibility(View.GONE);
                        }
                    }
                    // A follow-up action on this fragment is posted to the main thread 500 ms
                    // later, for both TV and movie titles.
                    new Handler(Looper.getMainLooper()).postDelayed(new DetailActionRunnable(detailFragment3, (byte) 0), 500L);
                    return;
                }
                // Reached only when the detail is null; the view check above already ensured the
                // fragment still has its views.
                Toast.makeText(detailFragment3.getContext(), "Failed to load details", Toast.LENGTH_SHORT).show();
                return;
            case 18:
                DetailsCallback detailsCallback2 = (DetailsCallback) target;
                Exception e3 = (Exception) argument;
                DetailFragment detailFragment4 = detailsCallback2.fragment;
                // A reply that comes after the page was left is dropped: its views are gone.
                if (detailFragment4.getView() == null) {
                    return;
                }
                // The error path hides the spinner, logs the exception with its stack trace and
                // shows the same toast as a null detail.
                detailFragment4.loadingSpinner.setVisibility(View.GONE);
                Log.e("DetailFragment", "Error loading details: " + e3.getMessage(), e3);
                Toast.makeText(detailFragment4.getContext(), "Failed to load details", Toast.LENGTH_SHORT).show();
                return;
            case 19:
                DetailDubsCallback detailDubsCallback = (DetailDubsCallback) target;
                List<DubInfo> list2 = (List) argument;
                ArrayList arrayList4 = detailDubsCallback.fragment.dubs;
                // The dub list is replaced rather than appended to, so a repeated reply does not
                // duplicate entries.
                arrayList4.clear();
                arrayList4.addAll(list2);
                Log.d("DetailFragment", "Loaded " + list2.size() + " dubs");
                return;
            case 20:
                SeasonInfoCallback seasonInfoCallback = (SeasonInfoCallback) target;
                List<MovieBoxSeason> list3 = (List) argument;
                int i = 0;
                // An empty season list only shows a toast, and only when attached; the spinner is
                // left without an adapter or listener.
                if (list3.isEmpty()) {
                    if (seasonInfoCallback.fragment.getContext() != null) {
                        Toast.makeText(seasonInfoCallback.fragment.getContext(), "No seasons found", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
                DetailFragment detailFragment5 = seasonInfoCallback.fragment;
                // Without a context or a spinner there is nothing to bind, so the reply is
                // dropped.
                if (detailFragment5.getContext() == null || detailFragment5.seasonSpinner == null) {
                    return;
                }
                // The ArrayAdapter shows each season through its toString().
                ArrayAdapter arrayAdapter = new ArrayAdapter(detailFragment5.getContext(), android.R.layout.simple_spinner_item, list3);
                arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                detailFragment5.seasonSpinner.setAdapter(arrayAdapter);
                // The saved season is restored only when a resume point was found and resumeSeason is
                // positive. Matching is by season number, not position. If no season matches, the
                // spinner keeps its default selection.
                if (detailFragment5.hasResumePoint && detailFragment5.resumeSeason > 0) {
                    for (; i < list3.size(); i++) {
                        if (list3.get(i).season == detailFragment5.resumeSeason) {
                            detailFragment5.seasonSpinner.setSelection(i);
                            Log.d("DetailFragment", "Pre-selected season " + detailFragment5.resumeSeason);
                            break;
                        }
                    }
                }
                // The listener gets the same list the adapter shows, so a spinner position maps
                // directly to a season in it.
                detailFragment5.seasonSpinner.setOnItemSelectedListener(new SeasonSelectionListener(detailFragment5, list3));
                // The position check guards against a spinner with no selection, which reports -1;
                // otherwise the selected season's episodes are shown right away.
                if (!list3.isEmpty()) {
                    int selectedItemPosition = detailFragment5.seasonSpinner.getSelectedItemPosition();
                    if (selectedItemPosition < 0 || selectedItemPosition >= list3.size()) {
                        return;
                    }
                    detailFragment5.showSeasonEpisodes(list3.get(selectedItemPosition));
                    return;
                }
                return;
            case 22:
                DownloadSheet downloadSheet = (DownloadSheet) target;
                String str3 = (String) argument;
                // The loading indicator is hidden before the message is shown as a toast.
                downloadSheet.showLoading("", false);
                Toast.makeText(downloadSheet.getContext(), str3, Toast.LENGTH_SHORT).show();
                return;
            case 23:
                SeasonsListener seasonsListener = (SeasonsListener) target;
                List<MovieBoxSeason> list4 = (List) argument;
                DownloadSheet downloadSheet2 = seasonsListener.sheet;
                // The options are stored even when the sheet is detached or the list is empty; in
                // those cases no chips are built.
                downloadSheet2.options = list4;
                if (downloadSheet2.getContext() == null || downloadSheet2.options.isEmpty()) {
                    return;
                }
                SharedPreferences sharedPreferences = downloadSheet2.getContext().getSharedPreferences("download_prefs", Context.MODE_PRIVATE);
                // The saved season defaults to 1 and the saved episode to 0; the episode offered
                // is the one after the saved episode, or 1 when none was saved. For example, a
                // saved episode 4 gives 5 and a saved 0 gives 1.
                int i2 = sharedPreferences.getInt("pref_season_" + downloadSheet2.movieId, 1);
                int i3 = sharedPreferences.getInt("pref_episode_" + downloadSheet2.movieId, 0);
                int i4 = i3 > 0 ? i3 + 1 : 1;
                // Saved season, if it is still offered.
                MovieBoxSeason movieBoxSeason = null;
                for (MovieBoxSeason candidate : (List<MovieBoxSeason>) downloadSheet2.options) {
                    if (candidate.season == i2) {
                        movieBoxSeason = candidate;
                        break;
                    }
                }
                if (movieBoxSeason != null) {
                    if (i4 > movieBoxSeason.maxEp) {
                        // Past the last episode: move on to the next season if there is one.
                        MovieBoxSeason nextSeason = null;
                        for (MovieBoxSeason candidate : (List<MovieBoxSeason>) downloadSheet2.options) {
                            if (candidate.season == i2 + 1) {
                                nextSeason = candidate;
                                break;
                            }
                        }
                        // For example, saved season 2, episode 10 with maxEp 10 gives 11, past the
                        // end: if season 3 is offered the choice becomes season 3, episode 1;
                        // otherwise it stays at season 2, episode 10.
                        if (nextSeason != null) {
                            i2 = nextSeason.season;
                            i4 = 1;
                        } else {
                            i4 = movieBoxSeason.maxEp;
                        }
                    }
                } else {
                    // A saved season that is no longer offered falls back to the first option's
                    // season and episode 1.
                    i2 = ((MovieBoxApi.MovieBoxSeason) downloadSheet2.options.get(0)).season;
                    i4 = 1;
                }
                // The chosen season and episode are stored on the sheet before any chip is built
                // or checked.
                downloadSheet2.season = i2;
                downloadSheet2.episode = i4;
                // Old chips are removed first so a repeated reply does not stack a second set.
                downloadSheet2.seasonGroup.removeAllViews();
                Chip seasonChip = null;
                // One chip is built per season, tagged with its season object; the chip for the
                // chosen season is remembered, and if several seasons share that number the last
                // one wins.
                for (MovieBoxSeason movieBoxSeason4 : (List<MovieBoxSeason>) downloadSheet2.options) {
                    Chip createChip = downloadSheet2.createChip("Season " + movieBoxSeason4.season);
                    createChip.setTag(movieBoxSeason4);
                    createChip.setOnCheckedChangeListener(new ChipCheckListener(downloadSheet2, movieBoxSeason4, (byte) 1));
                    downloadSheet2.seasonGroup.addView(createChip);
                    if (movieBoxSeason4.season == i2) {
                        seasonChip = createChip;
                    }
                }
                // setChecked notifies the chip's check listener when the state changes; with no
                // matching chip the first chip is checked instead, and with no chips none is.
                if (seasonChip != null) {
                    seasonChip.setChecked(true);
                    return;
                }
                if (downloadSheet2.seasonGroup.getChildCount() > 0) {
                    ((Chip) downloadSheet2.seasonGroup.getChildAt(0)).setChecked(true);
                    return;
                }
                return;
            case 24:
                DubsListener dubsListener = (DubsListener) target;
                List<MovieBoxApi.DubInfo> list5 = (List) argument;
                DownloadSheet downloadSheet3 = dubsListener.sheet;
                // The dub list is stored on the sheet even when it is detached and no chips can be
                // built.
                downloadSheet3.pendingItems = list5;
                if (downloadSheet3.getContext() != null) {
                    SharedPreferences sharedPreferences2 = downloadSheet3.getContext().getSharedPreferences("download_prefs", Context.MODE_PRIVATE);
                    // The preference saved for this title wins over the global one; with neither,
                    // no chip matches and the first chip is checked.
                    String string = sharedPreferences2.getString("pref_audio_" + downloadSheet3.movieId, sharedPreferences2.getString("pref_audio_global", null));
                    downloadSheet3.languageGroup.removeAllViews();
                    Chip languageChip = null;
                    for (MovieBoxApi.DubInfo dubInfo2 : (List<MovieBoxApi.DubInfo>) downloadSheet3.pendingItems) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(dubInfo2.languageName);
                        // Original tracks get a suffix after the language name, so they can be
                        // told apart from dubs of the same language.
                        sb.append(dubInfo2.isOriginal ? " (Original)" : "");
                        Chip createChip2 = downloadSheet3.createChip(sb.toString());
                        createChip2.setTag(dubInfo2);
                        createChip2.setOnCheckedChangeListener(new ChipCheckListener(downloadSheet3, dubInfo2, (byte) 2));
                        downloadSheet3.languageGroup.addView(createChip2);
                        if (string != null) {
                            String str4 = dubInfo2.languageName;
                            // Matching is case-insensitive on languageName; if several dubs match,
                            // the last one built is checked.
                            if (str4 != null && str4.equalsIgnoreCase(string)) {
                                languageChip = createChip2;
                            }
                        }
                    }
                    if (languageChip != null) {
                        languageChip.setChecked(true);
                        return;
                    } else {
                        if (downloadSheet3.languageGroup.getChildCount() > 0) {
                            ((Chip) downloadSheet3.languageGroup.getChildAt(0)).setChecked(true);
                            return;
                        }
                        return;
                    }
                }
                return;
            case 25:
                StreamsListener streamsListener = (StreamsListener) target;
                List<MovieBoxStream> list6 = (List) argument;
                DownloadSheet downloadSheet4 = streamsListener.sheet;
                ArrayList arrayList5 = downloadSheet4.chipList;
                // chipList is refilled with the new streams even if the sheet is detached; the
                // loading state is cleared at the end in every path except the early return below.
                arrayList5.clear();
                arrayList5.addAll(list6);
                if (downloadSheet4.getContext() != null) {
                    downloadSheet4.qualityGroup.removeAllViews();
                    // The selected stream is reset before new chips exist, so a choice from an
                    // earlier reply is not kept.
                    downloadSheet4.stream = null;
                    if (arrayList5.isEmpty()) {
                        Toast.makeText(downloadSheet4.getContext(), "No downloadable streams available", Toast.LENGTH_LONG).show();
                    } else {
                        ArrayList<MovieBoxStream> arrayList6 = new ArrayList<>();
                        ArrayList<MovieBoxStream> arrayList7 = new ArrayList<>();
                        Iterator it = arrayList5.iterator();
                        while (it.hasNext()) {
                            MovieBoxStream movieBoxStream = (MovieBoxStream) it.next();
                            // Each stream is logged with its URL cut to at most 80 characters.
                            StringBuilder sb2 = new StringBuilder("Stream: url=");
                            String str5 = movieBoxStream.url;
                            sb2.append(str5 != null ? str5.substring(0, Math.min(80, str5.length())) : "null");
                            sb2.append(" format=");
                            sb2.append(movieBoxStream.format);
                            sb2.append(" isDash=");
                            sb2.append(movieBoxStream.isDash);
                            sb2.append(" isM3u8=");
                            sb2.append(movieBoxStream.isM3u8);
                            Log.d("DownloadSheet", sb2.toString());
                            String str6 = movieBoxStream.url;
                            // A stream counts as MP4 if its URL contains ".mp4" or, failing that,
                            // its format contains "mp4" in any letter case; all others go to the
                            // second list.
                            if (str6 != null && str6.contains(".mp4")) {
                                arrayList6.add(movieBoxStream);
                            } else {
                                String str7 = movieBoxStream.format;
                                if (str7 == null || !str7.toLowerCase(Locale.ROOT).contains("mp4")) {
                                    arrayList7.add(movieBoxStream);
                                } else {
                                    arrayList6.add(movieBoxStream);
                                }
                            }
                        }
                        Log.d("DownloadSheet", "filterAndSetupQualityChips: MP4=" + arrayList6.size() + ", Other=" + arrayList7.size());
                        // MP4 streams are preferred whenever there are any; otherwise the
                        // remaining streams are used; if both lists are empty the sheet shows a
                        // toast, hides loading and stops.
                        if (!arrayList6.isEmpty()) {
                            Log.d("DownloadSheet", "Using MP4 streams (direct downloads)");
                        } else if (arrayList7.isEmpty()) {
                            Toast.makeText(downloadSheet4.getContext(), "No downloadable streams available", Toast.LENGTH_LONG).show();
                            downloadSheet4.showLoading("", false);
                            return;
                        } else {
                            Log.d("DownloadSheet", "Fallback to DASH/HLS streams");
                            arrayList6 = arrayList7;
                        }
                        // The first pass counts how many streams share each label, so duplicated
                        // labels can be numbered when the chips are built.
                        HashMap hashMap = new HashMap();
                        Iterator it2 = arrayList6.iterator();
                        while (it2.hasNext()) {
                            String formatStreamLabel = DownloadSheet.formatStreamLabel((MovieBoxStream) it2.next());
                            hashMap.put(formatStreamLabel, ((Integer) hashMap.getOrDefault(formatStreamLabel, 0)).intValue() + 1);
                        }
                        HashMap hashMap2 = new HashMap();
                        SharedPreferences sharedPreferences3 = downloadSheet4.getContext().getSharedPreferences("download_prefs", Context.MODE_PRIVATE);
                        // Saved resolution and label: values saved for this title override the
                        // global ones. The resolution defaults to -1, which never selects a chip
                        // because only positive values are compared.
                        int i5 = sharedPreferences3.getInt("pref_quality_" + downloadSheet4.movieId, sharedPreferences3.getInt("pref_quality_global", -1));
                        String string2 = sharedPreferences3.getString("pref_quality_label_" + downloadSheet4.movieId, sharedPreferences3.getString("pref_quality_label_global", null));
                        Chip chip = null;
                        for (MovieBoxStream movieBoxStream2 : arrayList6) {
                            String formatStreamLabel2 = DownloadSheet.formatStreamLabel(movieBoxStream2);
                            // Labels shared by several streams get a per-label running count
                            // appended after " (", so their chips differ; for example, the second
                            // stream with a shared label gets count 2, while unique labels are
                            // left as they are.
                            if (((Integer) hashMap.get(formatStreamLabel2)).intValue() > 1) {
                                int intValue = ((Integer) hashMap2.getOrDefault(formatStreamLabel2, 0)).intValue() + 1;
                                hashMap2.put(formatStreamLabel2, Integer.valueOf(intValue));
                                formatStreamLabel2 = StringBuilderHelper.appendAndBuild(new StringBuilder(formatStreamLabel2).append(" ("), ")", intValue);
                            }
                            Chip createChip3 = downloadSheet4.createChip(formatStreamLabel2);
                            createChip3.setTag(movieBoxStream2);
                            createChip3.setOnCheckedChangeListener(new ChipCheckListener(downloadSheet4, movieBoxStream2, (byte) 0));
                            downloadSheet4.qualityGroup.addView(createChip3);
                            // For example, with saved resolution 720 and saved label Q, the first
                            // 720 stream is taken, and a later 720 stream whose quality equals Q
                            // replaces it.
                            if (i5 > 0 && movieBoxStream2.resolution == i5) {
                                // A matching label wins; otherwise the first stream of that resolution is kept.
                                String quality;
                                if ((string2 == null || (quality = movieBoxStream2.quality) == null || !quality.equals(string2))
                                        && chip != null) {
                                    continue;
                                }
                                chip = createChip3;
                            }
                        }
                        // The preferred chip is checked, otherwise the first chip, so some quality
                        // is selected whenever chips exist.
                        if (chip != null) {
                            chip.setChecked(true);
                        } else if (downloadSheet4.qualityGroup.getChildCount() > 0) {
                            ((Chip) downloadSheet4.qualityGroup.getChildAt(0)).setChecked(true);
                        }
                    }
                }
                downloadSheet4.showLoading("", false);
                return;
            case 27:
                ((DownloadHelper.Callback) argument).onPrepared((DownloadHelper) target, false);
                return;
            default:
                SimpleListFragment fragment = (SimpleListFragment) target;
                // The favorites query runs on whatever thread runs this branch; only the result is
                // moved to the UI thread.
                List<Favorite> favoritesByType = ((AppDatabase) argument).favoriteDao().getFavoritesByType(fragment.type);
                // If the fragment has no activity, the loaded favorites are dropped.
                if (fragment.getActivity() != null) {
                    fragment.getActivity().runOnUiThread(new DispatchRunnable2(fragment, favoritesByType, (byte) 0));
                    return;
                }
                return;
        }
    }
}
