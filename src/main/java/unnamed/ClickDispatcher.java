/*
 * Serves as a single click listener for many screens. The type byte picks a branch, and target is
 * cast to whatever that branch expects: a view holder, a dialog, the download sheet,
 * NavDirections, a ParentModel or the view-all fragment. The branches open a continue-watching
 * item, fire a section action, dismiss dialogs, start a download after quality, duplicate and
 * permission checks, or navigate. The byte and target must be paired correctly at construction,
 * because a mismatch throws ClassCastException on the first click.
 */
package unnamed;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.media3.ui.PlayerControlView;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import kim.funtime.app.R;
import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.ViewAllFragment;
import kim.nested.recyclerview.Models.ParentModel;
import kim.nested.recyclerview.Utils.DialogUtils;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 6 pick a case, and any other value falls through to the back-navigation default.
     */
    public final byte type;
    public final Object target;

    public ClickDispatcher(Object target, byte type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0:
                ContinueWatchingViewHolder holder = (ContinueWatchingViewHolder) this.target;
                // The binding position is NO_POSITION when the item has been removed or is not
                // laid out yet; the check keeps items from being indexed with -1.
                int position = holder.getBindingAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    ContinueWatchingAdapter adapter = holder.adapter;
                    ContinueWatchingCallback listener = adapter.listener;
                    // A null listener means nothing has subscribed, so the click is dropped.
                    if (listener != null) {
                        listener.onItemClick((WatchHistory) adapter.items.get(position));
                    }
                }
                return;
            case 1:
                SectionActionListener actionListener = ((SectionViewHolder) this.target).adapter.sectionData;
                if (actionListener != null) {
                    actionListener.onActionClick();
                    return;
                }
                return;
            case 2:
                DialogUtils.dismissInfoDialog((Dialog) this.target, v);
                return;
            case 3:
                DialogUtils.dismissCodecNotSupportedDialog((BottomSheetDialog) this.target, v);
                return;
            case 4:
                DownloadSheet downloadSheet = (DownloadSheet) this.target;
                MovieBoxApi.MovieBoxStream movieBoxStream = downloadSheet.stream;
                // A null stream means no quality has been chosen, so the toast asks for one and
                // nothing is queued.
                if (movieBoxStream == null) {
                    Toast.makeText(downloadSheet.getContext(), "Please select a quality", Toast.LENGTH_SHORT).show();
                    return;
                }
                Uri uri = Uri.parse(movieBoxStream.url);
                // The parsed stream URL is the lookup key, so tapping the same quality again while
                // it is still tracked only shows a warning.
                if (DownloadGlobals.getInstance(downloadSheet.requireContext()).findDownload(uri) != null) {
                    Toast.makeText(downloadSheet.getContext(), "Download already in progress \u26a0\ufe0f", Toast.LENGTH_SHORT).show();
                    return;
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(downloadSheet.requireContext(), "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                    downloadSheet.downloadStarted = true;
                    downloadSheet.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS");
                    return;
                } else {
                    // Reached on older releases, or once the notification grant exists.
                    downloadSheet.startDownload();
                    return;
                }
            case 5:
                // The controller is looked up from the clicked view, so the view must sit inside a
                // navigation host.
                Navigation.findNavController(v).navigate((NavDirections) this.target);
                return;
            case 6:
                ParentModel parentModel = (ParentModel) this.target;
                Bundle bundle = new Bundle();
                // Builds the view-all arguments from the model; for example, genre 28 named
                // "Action" with type "movie" gives genreId=28, type="movie" and
                // categoryName="Action".
                bundle.putInt("genreId", parentModel.getGenre().getId());
                bundle.putString("type", parentModel.getType());
                bundle.putString("categoryName", parentModel.getGenre().getName());
                // categoryType is only put when it is present, so the destination finds no key at
                // all instead of a null value.
                if (parentModel.getCategoryType() != null) {
                    bundle.putString("categoryType", parentModel.getCategoryType());
                }
                Navigation.findNavController(v).navigate(R.id.viewAllFragment, bundle);
                return;
            default:
                // Default branch: the back press is skipped when the fragment is not attached to
                // an activity.
                ViewAllFragment viewAllFragment = (ViewAllFragment) this.target;
                if (viewAllFragment.getActivity() != null) {
                    viewAllFragment.getActivity().onBackPressed();
                    return;
                }
                return;
        }
    }
}
