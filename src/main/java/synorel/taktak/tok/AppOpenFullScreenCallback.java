/*
 * Keeps the shared static fields of dAppOpenManager in step with the full-screen app-open ad. It
 * sets the showing flag when the ad appears, and clears both the ad and the flag when the ad is
 * dismissed.
 */
package synorel.taktak.tok;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class AppOpenFullScreenCallback extends FullScreenContentCallback {

    public AppOpenFullScreenCallback() {}

    @Override
    public void onAdDismissedFullScreenContent() {
        dAppOpenManager.appOpenAd = null;
        dAppOpenManager.isShowingAd = false;

        // The fetch starts only after the ad slot and the flag have been reset.
        dAppOpenManager.fetchAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }

    @Override
    public void onAdShowedFullScreenContent() {
        dAppOpenManager.isShowingAd = true;
    }
}
