package synorel.taktak.tok;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App-open load result. Without an activity it serves dAppOpenManager: it keeps the loaded ad so a
 * later show can use it, and failures leave the field unchanged. For the splash, either outcome
 * cancels every pending splash timeout, so only one path moves the user on.
 */
public class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final DeSplashActivity activity;

    public AppOpenLoadCallback() {
        this.activity = null;
    }

    public AppOpenLoadCallback(DeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppOpenAdLoaded(AppOpenAd ad) {
        if (activity == null) {
            dAppOpenManager.appOpenAd = ad;
            return;
        }
        Log.d("AppOpenManager", "isAdAvailable load");
        activity.appOpenAd = ad;
        // The || means a non-null runnable with a null handler throws NullPointerException. Both
        // are normally set together.
        if (activity.handlerMainOne != null || activity.handlerRunOne != null)
            activity.handlerMainOne.removeCallbacks(activity.handlerRunOne);
        if (activity.handlerMainFire != null || activity.handlerrunFire != null)
            activity.handlerMainFire.removeCallbacks(activity.handlerrunFire);
        if (activity.handlerUpdateOne != null || activity.handlerUpdateRunOne != null)
            activity.handlerUpdateOne.removeCallbacks(activity.handlerUpdateRunOne);
        // Shows the ad straight away instead of waiting for the 6000 ms timeout.
        activity.showAdIfAvailable();
    }

    @Override
    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
        if (activity == null) {
            return;
        }
        Log.d("AppOpenManager", "error in loading--" + loadAdError.getMessage());
        // These flags stop the timeout and second-fetch paths from acting again.
        DeSplashActivity.showMainAds = true;
        DeSplashActivity.isAdfail = true;
        DeSplashActivity.firsthandcall = true;
        if (activity.handlerMainOne != null || activity.handlerRunOne != null)
            activity.handlerMainOne.removeCallbacks(activity.handlerRunOne);
        if (activity.handlerMainFire != null || activity.handlerrunFire != null)
            activity.handlerMainFire.removeCallbacks(activity.handlerrunFire);
        if (activity.handlerUpdateOne != null || activity.handlerUpdateRunOne != null)
            activity.handlerUpdateOne.removeCallbacks(activity.handlerUpdateRunOne);
        // Waits 4000 ms before opening the main menu.
        new Handler().postDelayed(new AppOpenFailedLaunchRunnable(this),4000);
    }



}
