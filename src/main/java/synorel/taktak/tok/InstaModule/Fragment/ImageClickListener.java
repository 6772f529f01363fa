package synorel.taktak.tok.InstaModule.Fragment;

import android.os.Handler;
import android.view.View;

/**
 * Click handler for a grid cell; stores the cell position at bind time.
 */
public class ImageClickListener implements View.OnClickListener {

    public final MediaGridAdapter adapter;

    public final int position;

    public ImageClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens the viewer after a 500 ms delay; a fast double tap posts two runnables and so
        // opens two viewers.
        new Handler()
                .postDelayed(new OpenImageRunnable(this), 500L);
    }
}
