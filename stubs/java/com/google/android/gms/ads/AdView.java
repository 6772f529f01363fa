// Stand-in for play-services-ads 19.x (not served): a banner that shows a plain placeholder when
// it fills.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private String adUnitId;
    private AdListener adListener;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Ignores the request; on fill it shows a fixed placeholder sized by the ad size, not a served
     * banner.
     */
    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            if (StandInAds.fills(adUnitId)) {
                removeAllViews();
                float density = getResources().getDisplayMetrics().density;
                addView(StandInAds.placeholder(getContext()), new LayoutParams(
                        (int) (adSize.getWidth() * density), (int) (adSize.getHeight() * density)));
                if (adListener != null) adListener.onAdLoaded();
            } else if (adListener != null) {
                adListener.onAdFailedToLoad(StandInAds.noFill(adUnitId));
            }
        });
    }
}
