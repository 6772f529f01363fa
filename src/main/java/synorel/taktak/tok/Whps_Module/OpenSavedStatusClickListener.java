package synorel.taktak.tok.Whps_Module;

import android.os.Handler;
import android.view.View;

/**
 * Defers opening the saved-status viewer by 500 ms after a tap.
 */
public class OpenSavedStatusClickListener implements View.OnClickListener {
    public final SavedStatusAdapter adapter;
    public final int position;

    public OpenSavedStatusClickListener(SavedStatusAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // Each tap posts its own runnable, so rapid taps can open the viewer more than once.
        new Handler().postDelayed(new OpenSavedStatusRunnable(this), 500);
    }
}
