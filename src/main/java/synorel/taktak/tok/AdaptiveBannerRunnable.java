/*
 * Stores a context and container so a later run, for example from a Handler post, can pass both to
 * AdsManager.AdmobAdaptiveBanner.
 */
package synorel.taktak.tok;

import android.content.Context;
import android.widget.LinearLayout;

public final class AdaptiveBannerRunnable implements Runnable {
    public final Context context;
    public final LinearLayout linearLayout;

    public AdaptiveBannerRunnable(Context context, LinearLayout linearLayout) {
        this.context = context;
        this.linearLayout = linearLayout;
    }

    @Override
    public void run() {
        AdsManager.AdmobAdaptiveBanner(this.context, this.linearLayout);
    }
}
