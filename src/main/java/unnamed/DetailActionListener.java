/*
 * Wires the detail page's info block into DetailFragment. bindCarouselViews looks up each view,
 * stores it in a fragment field, and then attaches the episode adapter and the click listeners, so
 * the fragment's other code works through these fields afterwards. The series flag and the
 * download-unlock state are read once at bind time to choose visibility and the download icon.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kim.funtime.app.R;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.ads.DownloadGatekeeper;

/**
 * Binds the detail info block (layout_detail_info) to its fragment, and stands for the fragment
 * as the player's dub and fullscreen listener.
 */
public final class DetailActionListener implements ViewBinder, DubSelectionListener, FullscreenListener {
    public final DetailFragment fragment;

    public DetailActionListener(DetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void bindCarouselViews(View view) {
        // Every findViewById result is cast without a null check, so the layout must contain each
        // of these ids with the matching view type.
        DetailFragment f = this.fragment;
        f.shareLayout = (LinearLayout) view.findViewById(R.id.share_layout);
        f.favoriteLayout = (LinearLayout) view.findViewById(R.id.favorite_layout);
        f.downloadLayout = (LinearLayout) view.findViewById(R.id.download_layout);
        f.seasonLayout = (LinearLayout) view.findViewById(R.id.season_layout);
        f.favoriteIcon = (ImageView) view.findViewById(R.id.favorite_icon);
        f.downloadIcon = (ImageView) view.findViewById(R.id.download_icon);
        f.seasonSpinner = (Spinner) view.findViewById(R.id.season_spinner);
        f.episodeRecyclerView = (RecyclerView) view.findViewById(R.id.episode_recycler_view);

        // Episodes scroll sideways in a single row, and false means the order is not reversed. The
        // fragment's episodeAdapter is attached as it stands at this moment.
        f.episodeRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        f.episodeRecyclerView.setAdapter(f.episodeAdapter);
        // Seasons and episodes belong to series only; the details callback shows them once known.
        int seriesVisibility = f.isSeries ? View.VISIBLE : View.GONE;
        f.seasonSpinner.setVisibility(seriesVisibility);
        f.episodeRecyclerView.setVisibility(seriesVisibility);

        // The state is read once here, and this method does not change the icon if downloads are
        // unlocked later.
        boolean isUnlocked = DownloadGatekeeper.getInstance().hasUnlockedDownloads();
        f.downloadIcon.setImageResource(isUnlocked ? R.drawable.ic_download_unlocked : R.drawable.ic_download_locked);

        // Share, download and trailer each get their own DetailClickListener on the fragment, told
        // apart by the kind byte: 5, 4 and 3. The trailer view is not kept in a field.
        f.shareLayout.setOnClickListener(new DetailClickListener(f, (byte) 5));
        f.downloadLayout.setOnClickListener(new DetailClickListener(f, (byte) 4));
        view.findViewById(R.id.trailer_layout).setOnClickListener(new DetailClickListener(f, (byte) 3));
        // Called last, once the favourite layout and icon fields above have been set.
        f.setupFavoriteButton();
    }
}
