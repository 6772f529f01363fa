/*
 * Logs the numeric code when a native ad fails to load. Every other callback keeps the AdListener
 * default.
 */
package synorel.taktak.tok;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

public final class NativeAdListener extends AdListener {
    public NativeAdListener() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("EditMagicalAds", "AdmobNative-code" + errorCode);
    }
}
