/*
 * Runs after an interstitial closes and asks the interstitial shared in AdsManager to load again,
 * skipping the request when an ad is already loaded.
 */
package synorel.taktak.tok;

import com.google.android.gms.ads.AdRequest;

public class InterstitialReloadRunnable implements Runnable {

    public final InterstitialAdListener listener;

    public InterstitialReloadRunnable(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
    }

    @Override
    public void run() {
        // Requests a new interstitial only when none is loaded yet.
        if (!AdsManager.mAdnobInterstitialAd.isLoaded()) {
            // The builder adds nothing, so this is a default request with no extras.
            AdRequest adRequest = new AdRequest.Builder().build();
            AdsManager.mAdnobInterstitialAd.loadAd(adRequest);
        }
    }
}
