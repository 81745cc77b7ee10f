/*
 * Builds AdMob ad requests that always carry the configured request agent and a fixed
 * network-extras bundle for AdMobAdapter, optionally adding an ad string.
 */
package unnamed;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;

public final class AdRequestFactory {
    public AdConfig config;

    public final AdRequest buildDefaultRequest() {
        return newBuilder().build();
    }

    /**
     * An empty customData falls back to the plain request, and a null one throws
     * NullPointerException at isEmpty.
     */
    public final AdRequest buildRequest(String customData) {
        if (customData.isEmpty()) {
            return buildDefaultRequest();
        }
        return newBuilder().setAdString(customData).build();
    }

    public final AdRequest.Builder newBuilder() {
        // config must be set before any build call.
        String requestAgent = this.config.requestAgent;
        AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(requestAgent);
        Bundle extras = new Bundle();
        extras.putString("query_info_type", "requester_type_5");
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
    }
}
