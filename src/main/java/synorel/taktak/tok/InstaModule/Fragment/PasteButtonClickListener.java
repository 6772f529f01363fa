/*
 * Forwards a tap on the paste control to the fragment's PasteText method after logging it. The
 * pasting logic itself lives in the fragment.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.util.Log;
import android.view.View;

public class PasteButtonClickListener implements View.OnClickListener {

    public final InstagramDownloadFragment instagramDownloadFragment;

    public PasteButtonClickListener(InstagramDownloadFragment instagramDownloadFragment) {
        this.instagramDownloadFragment = instagramDownloadFragment;
    }

    @Override
    public void onClick(View view) {

        Log.e("qwerty123", "tvpaste ");

        instagramDownloadFragment.PasteText();
    }

}
