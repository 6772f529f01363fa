// Stand-in for play-services-ads 19.x (not served): an app-open ad that, when shown, reports
// showed, then dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.StandInAds;

public class AppOpenAd {
    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    /**
     * Ignores the request and orientation.
     */
    public static void load(Context context, String adUnitId, AdRequest request, int orientation, AppOpenAdLoadCallback callback) {
        StandInAds.post(() -> {
            if (StandInAds.fills(adUnitId)) callback.onAppOpenAdLoaded(new AppOpenAd());
            else callback.onAppOpenAdFailedToLoad(StandInAds.noFill(adUnitId));
        });
    }

    public void show(Activity activity, FullScreenContentCallback callback) {
        // Shows nothing; the real ad is dismissed when the user closes it.
        StandInAds.post(() -> {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        });
    }

    public abstract static class AppOpenAdLoadCallback {
        public void onAppOpenAdLoaded(AppOpenAd ad) {}

        public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {}
    }
}
