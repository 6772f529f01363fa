/*
 * Ignores the delivered bundle and has the activity re-request the single video at currentPage,
 * read when the callback fires rather than when it was built.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.os.Bundle;

import synorel.taktak.tok.DetailCommonClass.BundleCallback;

public class ReloadVideosCallback implements BundleCallback {
    public final DetailWatchVideosActivity activity;

    public ReloadVideosCallback(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Responce(Bundle bundle) {
        activity.Call_Api_For_Singlevideos(activity.currentPage);
    }
}
