/*
 * Returns from the small-video player screen when its view is clicked, by handing the click to the
 * activity's onBackPressed.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

// فئة BackClickListener
public class BackClickListener implements View.OnClickListener {
    public final SmallVideoPlayerActivity activity;

    public BackClickListener(SmallVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
