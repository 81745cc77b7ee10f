/*
 * One class backs many single-method callbacks, each instance choosing its behavior from the kind
 * byte fixed at construction and using target and argument as the objects that behavior needs.
 * onSelected either plays an episode from a DetailFragment or applies a subtitle choice to an
 * ExoPlayer; invoke and accept forward media events to analytics, ads or media-source listeners;
 * createEnvironmentInfo builds name/value entries, optionally inside a trace section; onConfirm
 * removes a download. Callers must pair each kind with a target and argument of the types the
 * chosen branch casts them to, or a ClassCastException follows.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Trace;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.os.CancellationSignal;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.SpecialEffectsController;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.C;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionOverride;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.media3.exoplayer.hls.HlsInterstitialsAdsLoader;
import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadService;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ads.AdsMediaSource;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.work.WorkerKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.DetailFragment;
import kim.nested.recyclerview.Fragments.DownloadsFragment;
import kim.nested.recyclerview.Models.Episode;
import kim.nested.recyclerview.Utils.DialogUtils;
import kim.nested.recyclerview.api.MovieBoxApi;
import kim.nested.recyclerview.player.CustomDownloadService;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, SelectionListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, CancellationSignal.OnCancelListener, EnvironmentInfoFactory, HistoryActionListener, DialogUtils.OnConfirmListener, Consumer, NavigationView.OnNavigationItemSelectedListener {
    
    /**
     * Picks the branch in the methods that switch on it; onHistorySelected and onConfirm ignore
     * it.
     */
    public final byte kind;
    /**
     * Receiver or context of the chosen branch, cast to a type that depends on kind, such as an
     * ExoPlayer, a DetailFragment, an EventTime or a trace section name.
     */
    public final Object target;
    /**
     * Payload the chosen branch consumes, such as a season, a track-override list, an event value
     * or a Download.
     */
    public final Object argument;

    public CallbackDispatcher(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void onSelected(int index) {
        // Only kind 17 plays an episode; every other kind falls through to the text-track
        // selection below.
        if (this.kind == 17) {
            // Episode tap: play the tapped episode of the season this listener was built for.
            DetailFragment fragment = (DetailFragment) this.target;
            // index is a position in the fragment's episode list, so it must be within that list's
            // bounds.
            Episode episode = fragment.episodes.get(index);
            fragment.playEpisode(((MovieBoxApi.MovieBoxSeason) this.argument).season, episode.getEpisodeNumber(), -1L);
            return;
        }
        // For other kinds, argument must be a list whose entries from index 1 on are
        // TrackSelectionOverride objects; entry 0 is never read because index 0 means subtitles
        // off.
        ExoPlayer player = (ExoPlayer) this.target;
        ArrayList list = (ArrayList) this.argument;
        int pref = CustomPlayerView.DEFAULT_STATE;
        
        // buildUpon starts from the player's current parameters, so only the text settings change
        // and audio or video choices are kept.
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();

        // Index 0 turns text tracks off
        if (index == 0) {
            
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true);
        } else {
            
            TrackSelectionOverride override = (TrackSelectionOverride) list.get(index);
            
            // Re-enables text in case an earlier choice of index 0 disabled it.
            builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false);
            // Clearing first leaves the new override as the only text override, so a previous
            // subtitle choice doesn't remain beside it.
            builder.clearOverridesOfType(C.TRACK_TYPE_TEXT);
            builder.addOverride(override);
        }

        // The player sees none of the changes until the rebuilt parameters are applied here.
        player.setTrackSelectionParameters(builder.build());
    }

    @Override
    public void accept(Object obj) {
        // Kind 20 reports an ads stop to an HLS interstitials listener; any other kind reports a
        // downstream format change to a media-source listener.
        switch (this.kind) {
            // target must be the AdsMediaSource and argument its AdPlaybackState; checkNotNull
            // throws NullPointerException on a null argument instead of passing null to the
            // listener.
            case 20:
                ((HlsInterstitialsAdsLoader.Listener) obj).onStop(((AdsMediaSource) this.target).getMediaItem(), ((AdsMediaSource) this.target).getAdsId(), Preconditions.checkNotNull((AdPlaybackState) this.argument));
                break;
            default:
                // windowIndex and mediaPeriodId come from the dispatcher in target, tying the
                // reported format change to that dispatcher's period.
                MediaSourceEventListener.EventDispatcher dispatcher = (MediaSourceEventListener.EventDispatcher) this.target;
                ((MediaSourceEventListener) obj).onDownstreamFormatChanged(dispatcher.windowIndex, dispatcher.mediaPeriodId, (MediaLoadData) this.argument);
                break;
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
        }
        return null;
    }

    @Override
    public void onHistorySelected(WatchHistory watchHistory) {
        DialogUtils.selectHistoryItem((HistoryActionListener) this.target, (BottomSheetDialog) this.argument, watchHistory);
    }

    @Override
    public Object createEnvironmentInfo(ServiceLocator locator) {
        // Kind 0 wraps another factory in a trace section; every other kind derives a value from
        // the app's Context according to the kind of the AppInfoSource in argument.
        switch (this.kind) {
            case 0:
                TracingInterceptor interceptor = (TracingInterceptor) this.argument;
                String sectionName = (String) this.target;
                // The finally block closes the section even when the wrapped factory throws,
                // keeping begin and end calls paired on this thread.
                try {
                    Trace.beginSection(sectionName);
                    // The wrapped factory's result is returned unchanged; only its duration is
                    // traced under the name in target.
                    return interceptor.factory.createEnvironmentInfo(locator);
                } finally {
                    Trace.endSection();
                }
            default:
                AppInfoSource source = (AppInfoSource) this.argument;
                String name = (String) this.target;
                // The Context comes from the ServiceLocator, so the locator must be able to supply
                // one.
                Context ctx = (Context) locator.get(Context.class);
                byte kind = source.kind;
                // Kept as the empty string when no branch below finds a value, and an entry is
                // still returned then.
                String version = "";

                // source.kind 4 gives targetSdkVersion, 5 gives minSdkVersion, 6 gives a device
                // form factor, and any other value gives the installer package name.
                switch (kind) {
                    case 4:
                        ApplicationInfo info2 = ctx.getApplicationInfo();
                        if (info2 != null) {
                            // For example, a target SDK of 34 becomes the string "34".
                            version = String.valueOf(info2.targetSdkVersion);
                        }
                        break;
                    case 5:
                        ApplicationInfo info = ctx.getApplicationInfo();
                        if (info != null) {
                            version = String.valueOf(info.minSdkVersion);
                        }
                        break;
                    case 6:
                        // Features are tested in the order television, watch, automotive,
                        // embedded, so the first match wins; a device reporting none keeps the
                        // empty value.
                        if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            version = "tv";
                        } else {
                            if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                version = "watch";
                            } else if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                version = "auto";
                            } else if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                version = "embedded";
                            }
                        }
                        break;
                    default:
                        // getInstallerPackageName returns null when no installer is recorded for
                        // the package, hence the check below.
                        String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                        if (installer != null) {
                            // Spaces and slashes become underscores, so "a b/c" becomes "a_b_c".
                            version = installer.replace(' ', '_').replace('/', '_');
                        }
                        break;
                }
                // The entry is labeled with the name held in target.
                return new EnvironmentInfo(name, version);
        }
    }

    @Override
    public void invoke(Object obj) {
        // Each case passes the event time in target and the value in argument to one
        // AnalyticsListener callback, and each ends in break, so none falls through. default sits
        // between cases but runs only when no case matches, for example kinds 6 or 10, and then
        // treats argument as a CueGroup; kind 11 instead uses the List form of onCues.
        switch (this.kind) {
            case 3:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.argument);
                break;
            case 4:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.argument);
                break;
            case 5:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.target, (Player.Commands) this.argument);
                break;
            default:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.target, (CueGroup) this.argument);
                break;
            case 7:
                ((AnalyticsListener) obj).onAudioAttributesChanged((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.argument);
                break;
            case 8:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.target, (Metadata) this.argument);
                break;
            case 9:
                ((AnalyticsListener) obj).onTracksChanged((AnalyticsListener.EventTime) this.target, (Tracks) this.argument);
                break;
            case 11:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.target, (List) this.argument);
                break;
            case 12:
                ((AnalyticsListener) obj).onDeviceInfoChanged((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.argument);
                break;
        }
    }
    
    @Override
    public void onCancel() {
    }
    
    @Override
    public void onConfirm() {
        // target is a DownloadActionListener whose fragment owns the DownloadTracker; argument is
        // the Download to remove.
        DownloadActionListener origin = (DownloadActionListener) this.target;
        Download download = (Download) this.argument;
        DownloadsFragment frag = origin.fragment;
        DownloadTracker tracker = frag.downloadTracker;
        Uri uri = download.request.uri;
        // The download is looked up again by URI in the tracker's map, so a removal is sent only
        // while the tracker still holds an entry, and it uses that entry's request id.
        Download item = (Download) tracker.downloads.get(uri);
        
        if (item != null) {
            // Starts CustomDownloadService with a remove action; false asks for it not to be
            // started as a foreground service.
            DownloadService.sendRemoveDownload(tracker.context, CustomDownloadService.class, item.request.id, false);
        }

        // The toast appears even when no tracked entry was found and no removal was sent.
        Toast.makeText(frag.getContext(), "Download removed", Toast.LENGTH_SHORT).show();
    }
    
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public void invoke(Object obj, FlagSet flagSet) {
    }
}
