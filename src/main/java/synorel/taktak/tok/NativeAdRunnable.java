/*
 * Holds a context and a target layout so that a later run, such as a delayed Handler post, can
 * pass both to AdsManager.admobNative.
 */
package synorel.taktak.tok;

import android.content.Context;
import android.widget.LinearLayout;

public final class NativeAdRunnable implements Runnable {
    public final Context context;
    public final LinearLayout linearLayout;

    public NativeAdRunnable(Context context, LinearLayout linearLayout) {
        this.context = context;
        this.linearLayout = linearLayout;
    }

    @Override
    public void run() {
        AdsManager.admobNative(this.context, this.linearLayout);
    }
}
