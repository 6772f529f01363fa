/*
 * Shows or hides the banner's container according to the load result, so the container is visible
 * only after an ad has loaded. The other callbacks just defer to the base AdListener.
 */
package synorel.taktak.tok;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final LinearLayout linearLayout;

    public BannerAdListener(LinearLayout linearLayout) {
        this.linearLayout = linearLayout;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        Log.d("BannerAds", "AdmobBanner load - ");
        this.linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdClicked() {
        super.onAdClicked();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Only the LoadAdError overload below hides the container. This int-code overload leaves
        // its visibility unchanged.
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        super.onAdFailedToLoad(error);
        Log.d("BannerAds", "AdmobBanner Error - " + error.getMessage());
        // GONE, not INVISIBLE, makes the empty container take no layout space.
        this.linearLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
    }
}
