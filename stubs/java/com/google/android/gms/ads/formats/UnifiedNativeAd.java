// Stand-in for play-services-ads 19.x (not served): a placeholder native ad with a headline and
// an advertiser; its other assets are absent.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final String headline;
    private final String advertiser;
    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd(String headline, String advertiser) {
        this.headline = headline;
        this.advertiser = advertiser;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * Body to star rating are always null here, unlike a served ad.
     */
    public String getBody() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public NativeAd.Image getIcon() {
        return null;
    }

    public String getPrice() {
        return null;
    }

    public String getStore() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public String getAdvertiser() {
        return advertiser;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Empty here; the real destroy releases the ad.
     */
    public void destroy() {
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
