// Stand-in for play-services-ads 19.x (not served): loads a placeholder native ad.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final Builder builder;

    AdLoader(Builder builder) {
        this.builder = builder;
    }

    public void loadAd(AdRequest request) {
        // Ignores the request here; the unit id alone decides the result.
        StandInAds.post(() -> {
            if (StandInAds.fills(builder.adUnitId)) {
                if (builder.loadedListener != null)
                    builder.loadedListener.onUnifiedNativeAdLoaded(new UnifiedNativeAd("Ad", builder.context.getPackageName()));
            } else if (builder.adListener != null) {
                builder.adListener.onAdFailedToLoad(StandInAds.noFill(builder.adUnitId));
            }
        });
    }

    public static class Builder {
        final Context context;
        final String adUnitId;
        UnifiedNativeAd.OnUnifiedNativeAdLoadedListener loadedListener;
        AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.loadedListener = listener;
            return this;
        }

        /**
         * Drops the options, where the real builder applies them.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
