package synorel.taktak.tok;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Shows an app-open ad each time the app comes back to the foreground, then fetches the next one.
 * The splash screen runs its own app-open ad, so nothing is shown over it.
 */
public class dAppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Static so fetchAd and the callbacks reach it without an instance; null means no ad is ready.
     */
    public static AppOpenAd appOpenAd;
    /**
     * Keeps a second show from starting while one ad is on screen.
     */
    public static boolean isShowingAd;
    public static Context appContext;

    public Activity currentActivity;

    public dAppOpenManager(Application application) {
        appContext = application;
        application.registerActivityLifecycleCallbacks(this);
        // The process lifecycle sends ON_START once each time the whole app comes to the
        // foreground, not once per activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Loads an ad for the next return; while Remote Config has given no unit id yet, tries again
     * later.
     */
    public static void fetchAd() {
        if (AdsManager.AD_UNIT_ID == null || AdsManager.AD_UNIT_ID.isEmpty()) {
            // Polls every 10 s (10000 ms) on the main thread until Remote Config has set a unit
            // id.
            new Handler(Looper.getMainLooper()).postDelayed(new FetchAdRunnable(), 10000);
            return;
        }
        AppOpenAd.load(appContext, AdsManager.AD_UNIT_ID, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenLoadCallback());
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Without a tracked activity there is nothing to show over; the splash screen shows its
        // own ad.
        if (currentActivity == null || currentActivity instanceof DeSplashActivity) {
            return;
        }
        if (!isShowingAd && appOpenAd != null) {
            appOpenAd.show(currentActivity, new AppOpenFullScreenCallback());
        } else {
            // With no ad ready, or one already showing, fetch one for the next return.
            fetchAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Tracked on both start and resume, so the ad shows over the activity now in front.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the tracked activity itself goes, so a newer one is kept and a
        // destroyed one is not held.
        if (currentActivity == activity) currentActivity = null;
    }
}
