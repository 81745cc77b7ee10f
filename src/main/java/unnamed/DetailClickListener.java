/*
 * Runs one detail-screen action per click, chosen by the byte given at construction. The actions
 * are going back, opening a channel link, showing a delayed loading state, playing or searching
 * for a trailer, requesting a download, or sharing. Failures to launch other apps are caught and
 * reported by log or toast instead of being thrown.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.ads.DownloadGatekeeper;
import kim.nested.recyclerview.api.MovieBoxApi;

public final class DetailClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener instance always performs the same action.
     */
    public final byte action;
    public final DetailFragment fragment;

    public DetailClickListener(DetailFragment fragment, byte action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        DetailFragment detailFragment = this.fragment;
        switch (action) {
            case 0: {
                // Back dispatch needs an attached activity, so a detached fragment ignores the
                // click.
                if (detailFragment.getActivity() != null) {
                    detailFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                    return;
                }
                return;
            }
            case 1: {
                try {
                    // Tries the app URI scheme first. If no installed activity resolves it, the
                    // web link is opened instead, so the channel still opens in a browser.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("tg://resolve?domain=sample_channel"));
                    if (intent.resolveActivity(detailFragment.requireActivity().getPackageManager()) != null) {
                        detailFragment.startActivity(intent);
                        return;
                    }
                    detailFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://t.me/sample_channel")));
                    return;
                } catch (Exception e) {
                    Log.e("DetailFragment", "Failed to open Telegram link", e);
                    return;
                }
            }
            case 2: {
                // The spinner shows for 2000 ms before DetailActionRunnable runs on the main
                // handler.
                detailFragment.loadingSpinner.setVisibility(View.VISIBLE);
                detailFragment.fakePlayButton.setVisibility(View.GONE);
                detailFragment.handler.postDelayed(new DetailActionRunnable(detailFragment, (byte) 0), 2000L);
                return;
            }
            case 3: {
                String str;
                MovieBoxApi.MovieBoxDetail movieBoxDetail = detailFragment.movieDetail;
                // A non-empty trailer URL is played directly. Otherwise control falls through to a
                // web search built from the title.
                if (movieBoxDetail != null && (str = movieBoxDetail.trailerUrl) != null && !str.isEmpty()) {
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW");
                        // The first attempt marks the data as video so that a player handles it.
                        // If that fails, a plain view intent for the same URL is tried, and then a
                        // toast is shown.
                        intent.setDataAndType(Uri.parse(detailFragment.movieDetail.trailerUrl), "video/*");
                        detailFragment.startActivity(intent);
                        return;
                    } catch (Exception unused) {
                        try {
                            detailFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(detailFragment.movieDetail.trailerUrl)));
                            return;
                        } catch (Exception e2) {
                            Toast.makeText(detailFragment.getContext(), "Could not play trailer", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                }
                TextView textView = detailFragment.titleText;
                // Prefers the title shown on screen and falls back to the loaded detail's title.
                // With neither, the user is asked to wait.
                String charSequence = (textView == null || textView.getText() == null) ? "" : detailFragment.titleText.getText().toString();
                if (charSequence.isEmpty() && detailFragment.movieDetail != null) {
                    charSequence = detailFragment.movieDetail.title;
                }
                if (charSequence == null || charSequence.isEmpty()) {
                    Toast.makeText(detailFragment.getContext(), "Please wait for details to load", Toast.LENGTH_SHORT).show();
                    return;
                }
                String concat = charSequence.concat(" official trailer");
                try {
                    // Form-encodes the query, so "My Film official trailer" becomes
                    // My+Film+official+trailer in the search link.
                    String encode = URLEncoder.encode(concat, "UTF-8");
                    detailFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.youtube.com/results?search_query=" + encode)));
                    return;
                } catch (Exception e3) {
                    Toast.makeText(detailFragment.getContext(), "Could not open trailer search", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            case 4: {
                // The view is disabled before the request, so repeated taps cannot start another
                // one. The callback receives both the fragment and the view.
                view.setEnabled(false);
                DownloadGatekeeper.getInstance().requestDownload(detailFragment.requireActivity(), new DownloadRequestCallback(detailFragment, view));
                return;
            }
            default:
                // Every action value outside 0 to 4 lands here.
                detailFragment.shareDetails(null);
                return;
        }
    }
}
