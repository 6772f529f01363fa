/*
 * Download-button click handler that holds the adapter, the file path and the item position for a
 * DownloadRunnable to use later.
 */
package synorel.taktak.tok.Whps_Module;

import android.os.Handler;
import android.view.View;

public class DownloadClickListener implements View.OnClickListener {
    public final SavedStatusAdapter adapter;
    public final String movie;
    public final int position;

    public DownloadClickListener(SavedStatusAdapter adapter, String movie, int position) {
        this.adapter = adapter;
        this.movie = movie;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Posts the copy 500 ms later on this thread's Handler, and each tap posts a runnable of
        // its own.
        new Handler().postDelayed(new DownloadRunnable(this), 500);
    }
}
