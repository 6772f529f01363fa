/*
 * Receives video-end events from a VideoController and only passes them to the base callback.
 */
package synorel.taktak.tok;

import com.google.android.gms.ads.VideoController;

public final class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {
    public VideoEndCallback() {
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
