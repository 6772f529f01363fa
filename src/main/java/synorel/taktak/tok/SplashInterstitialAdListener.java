/*
 * Logs splash interstitial loads, failures and closes under the "AppOpenManager" tag. Unlike
 * InterstitialAdListener, it schedules no reload after a close, and the remaining callbacks do
 * nothing.
 */
package synorel.taktak.tok;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class SplashInterstitialAdListener extends AdListener {
    public SplashInterstitialAdListener() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.d("AppOpenManager", "Admob Fail splash--" + error.getMessage());
    }

    @Override
    public void onAdLoaded() {
        Log.d("AppOpenManager", "Admob load splash");
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdClosed() {
        // A close only writes a log line here. Nothing is reloaded or scheduled.
        Log.d("AppOpenManager", "ads closed splash");
    }
}
