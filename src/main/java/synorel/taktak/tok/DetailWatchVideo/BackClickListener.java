/*
 * Routes a click on any view to the activity's back handling, so the view acts like the system
 * back key.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final DetailWatchVideosActivity activity;

    public BackClickListener(DetailWatchVideosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
