/*
 * Holds a context so that a later run, for example from a delayed post, calls
 * AdsManager.admobInterstitialAds with it.
 */
package synorel.taktak.tok;

import android.content.Context;

public final class InterstitialAdsRunnable implements Runnable {
    public final Context context;

    public InterstitialAdsRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AdsManager.admobInterstitialAds(this.context);
    }
}
