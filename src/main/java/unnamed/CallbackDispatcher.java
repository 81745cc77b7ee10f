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
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt;
import androidx.work.WorkerKt;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.FirebaseCommonRegistrar;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import kim.nested.recyclerview.Database.WatchHistory;
import kim.nested.recyclerview.Fragments.DownloadsFragment;
import kim.nested.recyclerview.Utils.DialogUtils;
import kim.nested.recyclerview.player.CustomDownloadService;
import kim.nested.recyclerview.player.ui.CustomPlayerView;

public final class CallbackDispatcher implements TrackSelectionListener2, CallbackToFutureAdapter.Resolver, CompleterTask, ListenerSet.Event, ListenerSet.IterationFinishedEvent, CancellationSignal.OnCancelListener, AnalyticsEventListener, HistoryActionListener, DialogUtils.OnConfirmListener, Consumer, NavigationView.OnNavigationItemSelectedListener {
    
    public final byte kind;
    public final Object target;
    public final Object argument;

    public CallbackDispatcher(Object target, Object argument, byte kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void selectTrack(int kind) {
        ExoPlayer player = (ExoPlayer) this.target;
        ArrayList list = (ArrayList) this.argument;
        int pref = CustomPlayerView.DEFAULT_INDEX;
        
        TrackSelectionParameters.Builder builder = player.getTrackSelectionParameters().buildUpon();

        // Track type 3 is text; index 0 turns it off
        if (kind == 0) {
            
            builder.setTrackTypeDisabled(3, true);
        } else {
            
            TrackSelectionOverride override = (TrackSelectionOverride) list.get(kind);
            
            builder.setTrackTypeDisabled(3, false);
            builder.clearOverridesOfType(3);
            builder.addOverride(override);
        }

        player.setTrackSelectionParameters(builder.build());
    }

    @Override
    public void accept(Object obj) {
        switch (this.kind) {
            case 20:
                HlsInterstitialsAdsLoader.b((AdsMediaSource) this.target, (AdPlaybackState) this.argument, (HlsInterstitialsAdsLoader.Listener) obj);
                break;
            default:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher) this.target, (MediaLoadData) this.argument, (MediaSourceEventListener) obj);
                break;
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        switch (this.kind) {
            case 1:
                return CoroutineAdapterKt.a((SuspendBlock) this.target, this.argument, completer);
            default:
                return WorkerKt.c((Executor) this.target, (WorkerTask) this.argument, completer);
        }
    }

    @Override
    public void onHistorySelected(WatchHistory watchHistory) {
        DialogUtils.deleteHistoryItem((HistoryActionListener) this.target, (BottomSheetDialog) this.argument, watchHistory);
    }

    @Override
    public Object createEnvironmentInfo(ServiceLocator locator) {
        switch (this.kind) {
            case 0:
                TracingInterceptor interceptor = (TracingInterceptor) this.argument;
                CharSequence proxyInterfaces = (String) this.target;
                try {
                    Trace.beginSection(proxyInterfaces);
                    return interceptor.factory.createEnvironmentInfo(locator);
                } finally {
                    Trace.endSection();
                }
            default:
                AppInfoSource source = (AppInfoSource) this.argument;
                String str = (String) this.target;
                Context ctx = (Context) locator.get(Context.class);
                byte kind = source.kind;
                String android = "";

                switch (kind) {
                    case 4:
                        ApplicationInfo info2 = ctx.getApplicationInfo();
                        if (info2 != null) {
                            android = String.valueOf(info2.targetSdkVersion);
                        }
                        break;
                    case 5:
                        ApplicationInfo info = ctx.getApplicationInfo();
                        if (info != null) {
                            android = String.valueOf(info.minSdkVersion);
                        }
                        break;
                    case 6:
                        if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            android = "";
                        } else {
                            if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                                android = "watch";
                            } else if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                                android = "auto";
                            } else if (ctx.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                                android = "embedded";
                            }
                        }
                        break;
                    default:
                        String installer = ctx.getPackageManager().getInstallerPackageName(ctx.getPackageName());
                        if (installer != null) {
                            android = FirebaseCommonRegistrar.a(installer);
                        }
                        break;
                }
                return new EnvironmentInfo(str, android);
        }
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 3:
                DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) this.target, (PlaybackParameters) this.argument, (AnalyticsListener) obj);
                break;
            case 4:
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) this.target, (TrackSelectionParameters) this.argument, (AnalyticsListener) obj);
                break;
            case 5:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) this.target, (Player.Commands) this.argument, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) this.target, (CueGroup) this.argument, (AnalyticsListener) obj);
                break;
            case 7:
                DefaultAnalyticsCollector.g((AnalyticsListener.EventTime) this.target, (AudioAttributes) this.argument, (AnalyticsListener) obj);
                break;
            case 8:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.target, (Metadata) this.argument, (AnalyticsListener) obj);
                break;
            case 9:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) this.target, (Tracks) this.argument, (AnalyticsListener) obj);
                break;
            case 10:
                DefaultAnalyticsCollector.e0((AnalyticsListener.EventTime) this.target, (KeyRequestInfo) this.argument, (AnalyticsListener) obj);
                break;
            case 11:
                DefaultAnalyticsCollector.L((AnalyticsListener.EventTime) this.target, (List) this.argument, (AnalyticsListener) obj);
                break;
            case 12:
                DefaultAnalyticsCollector.z((AnalyticsListener.EventTime) this.target, (DeviceInfo) this.argument, (AnalyticsListener) obj);
                break;
            case 13:
                DefaultAnalyticsCollector.p((AnalyticsListener.EventTime) this.target, (VideoSize) this.argument, (AnalyticsListener) obj);
                break;
        }
    }
    
    @Override
    public void onCancel() {
        DefaultSpecialEffectsController.e((Animator) this.target, (SpecialEffectsController.Operation) this.argument);
    }
    
    @Override
    public void onConfirm() {
        DownloadActionListener origin = (DownloadActionListener) this.target;
        Download download = (Download) this.argument;
        DownloadsFragment frag = origin.fragment;
        DownloadTracker tracker = frag.downloadTracker;
        Uri uri = download.request.uri;
        Download item = (Download) tracker.downloads.get(uri);
        
        if (item != null) {
            DownloadService.sendRemoveDownload(tracker.context, CustomDownloadService.class, item.request.id, false);
        }

        Toast.makeText(frag.getContext(), "Download removed", 0).show();
    }
    
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        return NavigationUI.a((NavController) this.target, (NavigationView) this.argument, menuItem);
    }
    
    @Override
    public void invoke(Object obj, FlagSet flagSet) {
        DefaultAnalyticsCollector.A((DefaultAnalyticsCollector) this.target, (Player) this.argument, (AnalyticsListener) obj, flagSet);
    }
}
