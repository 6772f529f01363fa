package synorel.taktak.tok;

import android.view.View;

/**
 * Closes the status-saver hub, as the same button does in the Facebook and Instagram screens.
 */
public class MenuClickListener implements View.OnClickListener {
    public final SatatusSaverActivity activity;

    public MenuClickListener(SatatusSaverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Finishing the hub returns to whichever screen opened it.
        activity.finish();
    }
}
