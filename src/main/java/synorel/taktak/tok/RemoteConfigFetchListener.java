package synorel.taktak.tok;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Copies ad unit ids from remote config into AdsManager after a fetch completes.
 */
public final class RemoteConfigFetchListener implements OnCompleteListener<Boolean> {
    @Override
    public void onComplete(Task<Boolean> task) {
        if (task.isSuccessful()) {
            // The values are read whatever the activation result was.
            // Remote config keys must match these names exactly; a missing key gives the default
            // string.
            AdsManager.AD_UNIT_ID = AdsManager.mFirebaseRemoteConfig.getString("admob_app_open");
            AdsManager.admob_interstial_id_open = AdsManager.mFirebaseRemoteConfig.getString("admob_intestitial_id_1");
            AdsManager.admob_interstial_id = AdsManager.mFirebaseRemoteConfig.getString("admob_intestitial_id_2");
            AdsManager.admob_intestitial_id_profile = AdsManager.mFirebaseRemoteConfig.getString("admob_intestitial_id_profile");
            AdsManager.admob_native = AdsManager.mFirebaseRemoteConfig.getString("admob_native_advance");
            AdsManager.admob_adaptive_banner = AdsManager.mFirebaseRemoteConfig.getString("admob_adaptive_banner_new");
            return;
        }
        // On failure the earlier ids stay unchanged.
        Log.d(AdsManager.TAG, "Fetch Failed");
    }
}
