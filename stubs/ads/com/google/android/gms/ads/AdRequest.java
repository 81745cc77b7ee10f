/* Stand-in for Google Mobile Ads: an ad request and its builder (the SDK is not in the build). */
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    private AdRequest() {}

    public static class Builder {
        public Builder setRequestAgent(String requestAgent) {
            return this;
        }

        /**
         * Ignores its argument, unlike Google Mobile Ads, whose builder records it.
         */
        public Builder setAdString(String adString) {
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
