/*
 * Click handler that makes the clicked view act like the back button, by calling onBackPressed on
 * SmallVideoPlayerDiscover.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.view.View;

public class DiscoverBackClickListener implements View.OnClickListener {

    public final SmallVideoPlayerDiscover activity;

    public DiscoverBackClickListener(SmallVideoPlayerDiscover activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
