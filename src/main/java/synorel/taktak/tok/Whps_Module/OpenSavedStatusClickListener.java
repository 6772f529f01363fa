package synorel.taktak.tok.Whps_Module;

import android.os.Handler;
import android.view.View;

/**
 * Defers opening the saved-status viewer by 500 ms after a tap.
 */
public class OpenSavedStatusClickListener implements View.OnClickListener {
    public final SavedStatusAdapter adapter;
    public final int position;
    public final Handler handler = new Handler();
    public final Runnable open = new OpenSavedStatusRunnable(this);

    public OpenSavedStatusClickListener(SavedStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // A second tap before the viewer opens takes the place of the first, so a fast double tap
        // opens one viewer.
        handler.removeCallbacks(open);
        handler.postDelayed(open, 500);
    }
}
