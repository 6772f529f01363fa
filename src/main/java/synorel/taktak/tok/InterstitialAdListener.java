/*
 * Logs the results of interstitial loads. When an ad is closed, it schedules
 * InterstitialReloadRunnable so that a replacement interstitial can be requested.
 */
package synorel.taktak.tok;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class InterstitialAdListener extends AdListener {
    public InterstitialAdListener() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.d("AppOpenManager", "Admob Fail--" + error.getMessage());
    }

    @Override
    public void onAdLoaded() {
        Log.d("AppOpenManager", "Admob load");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        Log.d("AppOpenManager", "ads closed");
        // The 10000L delay is in milliseconds, so the reload check runs ten seconds after the
        // close. The new Handler binds to the looper of the calling thread.
        new Handler().postDelayed(new InterstitialReloadRunnable(this), 10000L);
    }
}
