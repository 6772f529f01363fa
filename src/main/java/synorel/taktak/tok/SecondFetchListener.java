/*
 * Handles a later remote config fetch-and-activate started by RemoteConfigFetchRunnable. It acts
 * only when the task succeeded and activation changed values. In that case it copies the five ad
 * unit IDs into AdsManager again, marks the fetch as done, cancels the pending handlerrunFire and
 * reloads the splash interstitial if none has loaded. Unless the splash timeout has already fired,
 * it then requests the app-open ad and schedules UpdateAdTimeoutRunnable 6000 ms later.
 */
package synorel.taktak.tok;

import android.os.Handler;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class SecondFetchListener implements OnCompleteListener<Boolean> {

    public final RemoteConfigFetchRunnable remoteConfigRunnable;

    public SecondFetchListener(RemoteConfigFetchRunnable remoteConfigRunnable) {
        this.remoteConfigRunnable = remoteConfigRunnable;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            boolean updated = task.getResult();
            // fetchAndActivate yields false when the fetched values were already active, so an
            // unchanged config leaves the IDs and timers as they were.
            if (updated) {
                Log.d("AppOpenManager", "second time update--" + updated);

                AdsManager.AD_UNIT_ID = AdsManager.mFirebaseRemoteConfig.getString("admob_app_open");
                AdsManager.admob_interstial_id_open = AdsManager.mFirebaseRemoteConfig.getString("admob_intestitial_id_1");
                AdsManager.admob_interstial_id = AdsManager.mFirebaseRemoteConfig.getString("admob_intestitial_id_2");
                AdsManager.admob_native = AdsManager.mFirebaseRemoteConfig.getString("admob_native_advance");
                AdsManager.admob_adaptive_banner = AdsManager.mFirebaseRemoteConfig.getString("admob_adaptive_banner_new");

                Log.d("AppOpenManager", "Fetch Succeeded...");
                Log.d("AppOpenManager", "call2 AD_UNIT_ID--" + AdsManager.AD_UNIT_ID);
                Log.d("AppOpenManager", "call2 admob_interstial_id---" + AdsManager.admob_interstial_id);
                Log.d("AppOpenManager", "call2 admob_adaptive_banner---" + AdsManager.admob_adaptive_banner);
                DeSplashActivity.loadFiretime = true;
                // Cancels the pending handlerrunFire, as the first fetch does, so the activity's
                // fire timeout does not run after a successful update.
                remoteConfigRunnable.activity.handlerMainFire.removeCallbacks(remoteConfigRunnable.activity.handlerrunFire);

                try {
                    // A splash interstitial that has already loaded is kept; a missing or
                    // not-yet-loaded one is replaced by a new load using the updated ID.
                    if (AdsManager.mAdnobInterstitialSplash == null)
                    {
                        Log.d("AppOpenManager", "again null admobinterSplash");
                        AdsManager.admobInterstitialSplash(remoteConfigRunnable.activity);
                    } else if (!AdsManager.mAdnobInterstitialSplash.isLoaded())
                    {
                        Log.d("AppOpenManager", "again not loaded admobinterSplash");
                        AdsManager.admobInterstitialSplash(remoteConfigRunnable.activity);
                    }
                } catch (Exception e) {e.printStackTrace();}


                // Same gate as the first fetch: once SplashTimeoutRunnable has set firsthandcall,
                // no app-open ad is requested.
                if (!DeSplashActivity.firsthandcall) {
                    remoteConfigRunnable.activity.fetchAd();
                    remoteConfigRunnable.activity.handlerUpdateRunOne = new UpdateAdTimeoutRunnable(this);
                    remoteConfigRunnable.activity.handlerUpdateOne = new Handler();
                    remoteConfigRunnable.activity.handlerUpdateOne.postDelayed(remoteConfigRunnable.activity.handlerUpdateRunOne, 6000);
                }


            } else {
                Log.d("AppOpenManager", "update time not update adsid");
            }
        } else {
            Log.d("AppOpenManager", "update Fetch Failed");
        }
    }
}
