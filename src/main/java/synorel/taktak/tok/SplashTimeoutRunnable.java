/*
 * Ends the splash wait when no remote config fetch has succeeded yet. It sets showMainAds and
 * firsthandcall, so the fetch listeners skip the app-open request and the ad timeouts skip
 * showing. It also drops the app-open loadCallback and opens DetailMainMenuActivity. If a fetch
 * has already succeeded, running it does nothing.
 */
package synorel.taktak.tok;

import android.content.Intent;
import android.util.Log;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

public class SplashTimeoutRunnable implements Runnable {

    public final DeSplashActivity activity;

    public SplashTimeoutRunnable(DeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.d("AppOpenManager", "finish 4 second then");
        if (!DeSplashActivity.loadFiretime) {
            Log.d("AppOpenManager", "finish 4 second then true");
            DeSplashActivity.showMainAds = true;
            DeSplashActivity.firsthandcall = true;
            activity.loadCallback = null;
            Intent intent = new Intent(activity, DetailMainMenuActivity.class);
            activity.startActivity(intent);
        }
    }
}
