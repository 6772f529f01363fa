/*
 * Reacts to the splash app-open ad's full-screen events by updating DeSplashActivity's static ad
 * flags; once the ad is dismissed or fails to show, it starts DetailMainMenuActivity.
 */
package synorel.taktak.tok;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

public class SplashAppOpenFullScreenCallback extends FullScreenContentCallback {

    public final DeSplashActivity activity;

    public SplashAppOpenFullScreenCallback(DeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is released, and isShowingAd and showMainAds are reset to false before the
        // menu opens.
        activity.appOpenAd = null;
        DeSplashActivity.isShowingAd = false;
        DeSplashActivity.showMainAds = false;
        Log.d("AppOpenManager", "onAdDismissedFullScreenContent. and intent main activity");
        Intent intent = new Intent(activity, DetailMainMenuActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.d("AppOpenManager", "onAdFailedToShowFullScreenContent.");
        // Setting showMainAds to true makes a pending AdTimeoutRunnable or UpdateAdTimeoutRunnable
        // skip showAdIfAvailable.
        DeSplashActivity.showMainAds = true;
        Intent intent = new Intent(activity, DetailMainMenuActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("AppOpenManager", "onAdShowedFullScreenContent.");
        // Set while the ad is on screen; dismissal clears it again.
        DeSplashActivity.isShowingAd = true;
        DeSplashActivity.showMainAds = false;
    }


}
