package synorel.taktak.tok;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

/**
 * Logs native ad failures with the numeric error code.
 */
public final class NativeAdListener extends AdListener {
    public NativeAdListener() {
    }

    @Override
    public void onAdFailedToLoad(int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("AdmobNative-code");
        sb.append(i);
        Log.d("EditMagicalAds", sb.toString());
    }
}
