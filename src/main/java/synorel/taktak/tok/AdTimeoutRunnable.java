/*
 * Runs 6000 ms after the first successful remote config fetch and asks DeSplashActivity to show
 * its app-open ad unless showMainAds is already true.
 */
package synorel.taktak.tok;

import android.util.Log;

public class AdTimeoutRunnable implements Runnable {

    public final FirstFetchListener firstFetchListener;

    public AdTimeoutRunnable(FirstFetchListener firstFetchListener) {
        this.firstFetchListener = firstFetchListener;
    }

    @Override
    public void run() {
        if (!DeSplashActivity.showMainAds) {
            Log.d("AppOpenManager", " finish first time 6000 sec.");
            firstFetchListener.activity.showAdIfAvailable();
        }

    }
}
