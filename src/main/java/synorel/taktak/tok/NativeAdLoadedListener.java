/*
 * Each time a native ad loads, puts it into the shared AdsManager.nativeAd field and inflates the
 * admob_native layout. It fills that layout through AdsManager.populateUnifiedNativeAdView and
 * makes it the container's only child.
 */
package synorel.taktak.tok;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final Context context;
    public final LinearLayout linearLayout;

    public NativeAdLoadedListener(Context context, LinearLayout linearLayout) {
        this.context = context;
        this.linearLayout = linearLayout;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        UnifiedNativeAd previousAd = AdsManager.nativeAd;
        // The previous ad is destroyed before it is replaced, so only the newest ad stays held. On
        // the first load the field is null and this step is skipped.
        if (previousAd != null) {
            previousAd.destroy();
        }
        AdsManager.nativeAd = nativeAd;
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) LayoutInflater.from(this.context).inflate(R.layout.admob_native, null);
        AdsManager.populateUnifiedNativeAdView(nativeAd, unifiedNativeAdView);
        // Clearing the container first stops repeated loads from stacking ad views.
        this.linearLayout.removeAllViews();
        this.linearLayout.addView(unifiedNativeAdView);
    }
}
