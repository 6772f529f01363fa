/*
 * Holds a context so that a later run, for example from a delayed post, calls
 * AdsManager.admobInterstitialSplash with it.
 */
package synorel.taktak.tok;

import android.content.Context;

public final class InterstitialSplashRunnable implements Runnable {
    public final Context context;

    public InterstitialSplashRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        AdsManager.admobInterstitialSplash(this.context);
    }
}
