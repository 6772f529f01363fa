/*
 * A click logs, then runs the fragment's PasteText, which fills the link field from the
 * "CopyIntent" extra or the clipboard.
 */
package synorel.taktak.tok.FaceBookModule;

import android.util.Log;
import android.view.View;

public class PasteButtonClickListener implements View.OnClickListener {
    private final FacebookPhotoFragment fragment;

    public PasteButtonClickListener(FacebookPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.e("FFBB", "tvpaste ");
        fragment.PasteText();
    }
}
