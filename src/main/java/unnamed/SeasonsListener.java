/*
 * Season-list callback for a download sheet. A result is posted to the sheet's activity UI thread
 * in a DispatchRunnable with code 23, or dropped if the sheet has no activity. An error shows a
 * fixed status through showStatusOnUi.
 */
package unnamed;

import androidx.fragment.app.Fragment;

import java.util.List;

import kim.nested.recyclerview.api.MovieBoxApi;

public final class SeasonsListener implements MovieBoxApi.SeasonCallback {

  public final DownloadSheet sheet;

  public SeasonsListener(DownloadSheet downloadSheet) {
    this.sheet = downloadSheet;
  }

  public final void onResult(List list) {
    Fragment fragment = this.sheet;
    if (fragment.getActivity() == null) {
      return;
    }
    fragment.getActivity().runOnUiThread(new DispatchRunnable(this, list, (byte) 23));
  }

  public final void onError(Exception exc) {
    this.sheet.showStatusOnUi("Failed to load seasons");
  }

}
