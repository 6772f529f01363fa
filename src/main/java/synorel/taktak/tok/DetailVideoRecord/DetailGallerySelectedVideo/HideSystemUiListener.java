/*
 * Keeps the screen in immersive full-screen mode: when a visibility change shows the status bar
 * again, it re-applies the full set of hide and layout flags to the decor view it was given.
 */
package synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo;

import android.view.View;

public class HideSystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    public final View decorView;
    public final DetailGallerySelectedVideoActivity activity;

    public HideSystemUiListener(DetailGallerySelectedVideoActivity activity, View decorView) {
        this.activity = activity;
        this.decorView = decorView;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        // A clear fullscreen bit means the bars have come back, for example after a swipe. When
        // the bit is still set, nothing is written, so re-applying the flags does not keep
        // retriggering this listener.
        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
