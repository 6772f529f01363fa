/*
 * Closes the family page when its back button is tapped, by finishing the activity given at
 * construction.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    public final FamilyRankingActivity activity;

    public BackClickListener(FamilyRankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
