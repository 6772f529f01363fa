package synorel.taktak.tok.Whps_Module;

import android.os.Handler;
import android.view.View;

/**
 * Defers opening the unsaved-status viewer by 500 ms after a tap.
 */
public class OpenUnsavedStatusClickListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;
    public final Handler handler = new Handler();
    public final Runnable open = new OpenUnsavedStatusRunnable(this);

    public OpenUnsavedStatusClickListener(StatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is the one captured at bind time, not a fresh adapter position. A second tap
        // before the viewer opens takes the place of the first, so a fast double tap opens one viewer.
        handler.removeCallbacks(open);
        handler.postDelayed(open, 500);
    }
}
