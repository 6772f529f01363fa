/*
 * Handles completion of the splash screen's first remote config fetch-and-activate. On success it
 * copies five ad unit IDs into AdsManager, marks the fetch as done and starts loading the splash
 * interstitial. Unless the splash timeout has already fired, it also requests the app-open ad and
 * schedules AdTimeoutRunnable to try showing it 6000 ms later. On failure it only logs, and the
 * AdsManager IDs keep their previous values.
 */
package synorel.taktak.tok;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FirstFetchListener implements OnCompleteListener<Boolean> {

    public final DeSplashActivity activity;

    public FirstFetchListener(DeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            Log.d("AppOpenManager", "first time update--" + updated);

            // The admob_intestitial_id_1 key feeds the splash interstitial, and
            // admob_intestitial_id_2 feeds the general one.
            AdsManager.AD_UNIT_ID = AdsManager.mFirebaseRemoteConfig.getString("admob_app_open");
            AdsManager.admob_interstial_id_open = AdsManager.mFirebaseRemoteConfig.getString("admob_intestitial_id_1");
            AdsManager.admob_interstial_id = AdsManager.mFirebaseRemoteConfig.getString("admob_intestitial_id_2");
            AdsManager.admob_native = AdsManager.mFirebaseRemoteConfig.getString("admob_native_advance");
            AdsManager.admob_adaptive_banner = AdsManager.mFirebaseRemoteConfig.getString("admob_adaptive_banner_new");

            Log.d("AppOpenManager", "Fetch Succeeded...");
            Log.d("AppOpenManager", "call1 AD_UNIT_ID--" + AdsManager.AD_UNIT_ID);
            Log.d("AppOpenManager", "call1 admob_interstial_id---" + AdsManager.admob_interstial_id);
            Log.d("AppOpenManager", "call1 admob_adaptive_banner---" + AdsManager.admob_adaptive_banner);

            // With loadFiretime set, a later SplashTimeoutRunnable run skips opening the menu.
            DeSplashActivity.loadFiretime = true;
            // Cancels the pending handlerrunFire; handlerMainFire must already be set on the
            // activity.
            activity.handlerMainFire.removeCallbacks(activity.handlerrunFire);
            AdsManager.admobInterstitialSplash(activity);


            // SplashTimeoutRunnable sets firsthandcall once the splash has timed out; after that,
            // no app-open ad is fetched here.
            if (!DeSplashActivity.firsthandcall) {
                activity.fetchAd();
                activity.handlerRunOne = new AdTimeoutRunnable(this);
                activity.handlerMainOne = new Handler();
                activity.handlerMainOne.postDelayed(activity.handlerRunOne, 6000);
            }
        } else {
            Log.d(AdsManager.TAG, "Fetch Failed");
        }
    }
}
