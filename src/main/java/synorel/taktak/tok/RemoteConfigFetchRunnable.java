/*
 * When run, starts another fetch-and-activate of DeSplashActivity's remote config and passes the
 * result to a SecondFetchListener holding this runnable.
 */
package synorel.taktak.tok;

public class RemoteConfigFetchRunnable implements Runnable {

    public final DeSplashActivity activity;

    public RemoteConfigFetchRunnable(DeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeSplashActivity.mFirebaseRemoteConfig.fetch(0);
        DeSplashActivity.mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new SecondFetchListener(this));
    }
}
