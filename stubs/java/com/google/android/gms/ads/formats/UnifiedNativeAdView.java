// Stand-in for play-services-ads 19.x (not served): the container a native ad's asset views are
// registered with.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {
    private MediaView mediaView;
    private View headlineView, bodyView, callToActionView, iconView, priceView, starRatingView, storeView, advertiserView;
    private UnifiedNativeAd nativeAd;

    public UnifiedNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaView(MediaView mediaView) { this.mediaView = mediaView; }
    public void setHeadlineView(View view) { this.headlineView = view; }
    public void setBodyView(View view) { this.bodyView = view; }
    public void setCallToActionView(View view) { this.callToActionView = view; }
    public void setIconView(View view) { this.iconView = view; }
    public void setPriceView(View view) { this.priceView = view; }
    public void setStarRatingView(View view) { this.starRatingView = view; }
    public void setStoreView(View view) { this.storeView = view; }
    public void setAdvertiserView(View view) { this.advertiserView = view; }

    public View getHeadlineView() { return headlineView; }
    public View getBodyView() { return bodyView; }
    public View getCallToActionView() { return callToActionView; }
    public View getIconView() { return iconView; }
    public View getPriceView() { return priceView; }
    public View getStarRatingView() { return starRatingView; }
    public View getStoreView() { return storeView; }
    public View getAdvertiserView() { return advertiserView; }

    /**
     * Only stores the ad; the real view also registers the asset views for clicks and impressions
     * and puts the ad's media in the media view.
     */
    public void setNativeAd(UnifiedNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }
}
