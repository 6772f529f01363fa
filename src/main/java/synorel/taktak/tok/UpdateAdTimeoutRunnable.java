/*
 * Runs 6000 ms after a changed remote config fetch and asks DeSplashActivity, reached through the
 * SecondFetchListener, to show its app-open ad unless showMainAds is already true.
 */
package synorel.taktak.tok;

import android.util.Log;

public class UpdateAdTimeoutRunnable implements Runnable {

    public final SecondFetchListener fetchListener;

    public UpdateAdTimeoutRunnable(SecondFetchListener fetchListener) {
        this.fetchListener = fetchListener;
    }

    @Override
    public void run() {
        if (!DeSplashActivity.showMainAds) {
            Log.d("AppOpenManager", " finish first time 6000 sec.");
            fetchListener.remoteConfigRunnable.activity.showAdIfAvailable();
        }

    }
}
