package synorel.taktak.tok.InstaModule.Fragment;

import android.os.Handler;
import android.view.View;

/**
 * Click handler for a grid cell; stores the cell position at bind time.
 */
public class ImageClickListener implements View.OnClickListener {

    public final MediaGridAdapter adapter;

    public final int position;

    public final Handler handler = new Handler();
    public final Runnable openImage = new OpenImageRunnable(this);

    public ImageClickListener(MediaGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Opens the viewer after a 500 ms delay; a second tap before then takes the place of the
        // first, so a fast double tap opens one viewer.
        handler.removeCallbacks(openImage);
        handler.postDelayed(openImage, 500L);
    }
}
