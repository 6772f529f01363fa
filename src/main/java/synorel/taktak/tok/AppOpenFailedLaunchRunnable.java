/*
 * Logs the failed app-open load and starts DetailMainMenuActivity from the activity held by the
 * AppOpenLoadCallback; any exception from starting it is caught and dropped.
 */
package synorel.taktak.tok;

import android.content.Intent;
import android.util.Log;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

public class AppOpenFailedLaunchRunnable implements Runnable {

    public final AppOpenLoadCallback appOpenLoadCallback;

    public AppOpenFailedLaunchRunnable(AppOpenLoadCallback appOpenLoadCallback) {
        this.appOpenLoadCallback = appOpenLoadCallback;
    }

    @Override
    public void run() {
        try {
            Log.d("AppOpenManager", "onAppOpenAdFailedToLoad");
            Intent intent = new Intent(appOpenLoadCallback.activity, DetailMainMenuActivity.class);
            appOpenLoadCallback.activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
