/*
 * Closes the held activity when the view it is set on is tapped.
 */
package synorel.taktak.tok.DetailSoundLists;

import android.app.Activity;
import android.view.View;

/**
 * A back button that closes its screen.
 */
public class FinishClickListener implements View.OnClickListener {
    public final Activity activity;

    public FinishClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
