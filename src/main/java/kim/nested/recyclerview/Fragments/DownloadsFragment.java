/*
 * Lists media downloads in a RecyclerView, with a text view shown instead when there are none.
 * refreshDownloads merges the manager's current downloads with those stored in its download index,
 * keyed by request id, and hands the result to the adapter. onViewCreated builds the list, gets
 * the shared DownloadManager from DownloadGlobals under that class's lock, registers with the
 * shared DownloadTracker and fills the list once. onResume runs refreshRunnable, onPause removes
 * it from the main-thread handler, and onDestroyView unregisters from the tracker.
 */
package kim.nested.recyclerview.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadCursor;
import androidx.media3.exoplayer.offline.DownloadIndex;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kim.funtime.app.R;

import unnamed.DownloadAdapter;
import unnamed.DownloadActionListener;
import unnamed.FragmentRunnable;
import unnamed.DownloadGlobals;
import unnamed.DownloadsRefreshListener;
import unnamed.DownloadTracker;

public class DownloadsFragment extends Fragment implements DownloadsRefreshListener {

    public RecyclerView downloadsList;
    public TextView emptyView;
    public DownloadAdapter adapter;
    public DownloadTracker downloadTracker;
    /**
     * Read from DownloadGlobals inside a lock on DownloadGlobals.class in onViewCreated; until
     * then refreshDownloads returns without doing anything.
     */
    public DownloadManager downloadManager;
    public Handler handler;
    /**
     * Created in onViewCreated with this fragment and byte 1; onResume runs it directly, and
     * onPause removes any posting of it from handler.
     */
    public FragmentRunnable refreshRunnable;

    /**
     * Collects the current and stored downloads from the DownloadManager and updates the UI.
     */
    public void refreshDownloads() {
        // Guards calls made before onViewCreated has set the manager, which would otherwise fail
        // on the null manager.
        if (downloadManager == null) return;

        try {
            List<Download> allDownloads = new ArrayList<>();

            List<Download> activeDownloads = downloadManager.getCurrentDownloads();
            // A LinkedHashMap keeps insertion order, so current downloads come first, and keying
            // by request id keeps one entry per id.
            LinkedHashMap<String, Download> downloadMap = new LinkedHashMap<>();

            for (Download download : activeDownloads) {
                downloadMap.put(download.request.id, download);
            }

            DownloadIndex downloadIndex = downloadManager.getDownloadIndex();
            DownloadCursor cursor = downloadIndex.getDownloads();
            while (cursor.moveToNext()) {
                Download download = cursor.getDownload();
                // Stored entries are added only for ids not already present, so the live state
                // from getCurrentDownloads wins. For example, current [a] and index [a, b] give [a
                // from current, b from index].
                if (!downloadMap.containsKey(download.request.id)) {
                    downloadMap.put(download.request.id, download);
                }
            }
            cursor.close();

            allDownloads.addAll(downloadMap.values());

            // The adapter gets the merged list before visibility is decided; an empty list shows
            // emptyView and hides the RecyclerView.
            adapter.updateDownloads(allDownloads);

            // Toggle empty view
            boolean isEmpty = allDownloads.isEmpty();
            emptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            downloadsList.setVisibility(isEmpty ? View.GONE : View.VISIBLE);

        } catch (IOException e) {
            // If reading the index throws, the adapter and both views keep what they showed
            // before.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_downloads, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        downloadsList = view.findViewById(R.id.recycler_downloads);
        emptyView = view.findViewById(R.id.text_no_downloads);

        downloadsList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadAdapter();
        downloadsList.setAdapter(adapter);

        // The listener is handed this fragment.
        adapter.listener = new DownloadActionListener(this);
        downloadTracker = DownloadGlobals.getDownloadTracker(requireContext());
        Context context = requireContext();
        DownloadManager manager;
        // Initialize the shared download components and read the manager under the class lock
        synchronized (DownloadGlobals.class) {
            DownloadGlobals.ensureInitialized(context);
            manager = DownloadGlobals.downloadManager;
        }
        downloadManager = manager;
        // Registered on the shared tracker's listener list; onDestroyView removes it so the
        // tracker stops holding a fragment whose view is gone.
        downloadTracker.listeners.add(this);

        // The first fill is a direct call, made before handler and refreshRunnable exist.
        refreshDownloads();
        handler = new Handler(Looper.getMainLooper());
        refreshRunnable = new FragmentRunnable(this, (byte) 1);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.handler != null) {
            if (this.refreshRunnable != null) {
                // Runs the runnable at once on resume rather than posting it; it is only run when
                // onViewCreated has created the handler.
                this.refreshRunnable.run();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.handler != null) {
            // Removes pending postings of refreshRunnable so no refresh runs while the fragment is
            // paused.
            this.handler.removeCallbacks(this.refreshRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (downloadTracker != null) {
            downloadTracker.listeners.remove(this);
        }
    }
}
