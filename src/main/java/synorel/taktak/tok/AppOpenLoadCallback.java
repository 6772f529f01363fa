package synorel.taktak.tok;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Keeps the loaded ad so a later show can use it; failures leave the field unchanged.
 */
public final class AppOpenLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    @Override
    public void onAppOpenAdLoaded(AppOpenAd ad) {
        dAppOpenManager.appOpenAd = ad;
    }

    @Override
    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {

    }
}
