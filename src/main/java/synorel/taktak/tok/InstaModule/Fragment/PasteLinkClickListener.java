/*
 * Copies the first clipboard item into the fragment's link field, but only when it is text that
 * matches the web URL pattern. Otherwise a toast asks the user to copy a valid link first.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import synorel.taktak.tok.InstaModule.AppUtils;

public class PasteLinkClickListener implements View.OnClickListener {

    public final InstagramDownloadFragment instagramDownloadFragment;
    public final ClipboardManager clipboardManager;

    public PasteLinkClickListener(InstagramDownloadFragment instagramDownloadFragment, ClipboardManager clipboardManager) {
        this.instagramDownloadFragment = instagramDownloadFragment;
        this.clipboardManager = clipboardManager;
    }

    @Override
    public void onClick(View view) {

        Log.e("qwerty123", "tvpaste ");
        ClipData clip = clipboardManager.getPrimaryClip();

        // With no clip or an empty clip the tap does nothing at all, and no toast appears.
        if(clip != null && clip.getItemCount()>0)
        {
            // getText is null for non-text clips such as an image or a URI; that reads as no text.
            CharSequence text = clip.getItemAt(0).getText();
            String link = text == null ? "" : text.toString();
            if (link.equals("")) {
                AppUtils.setToast(instagramDownloadFragment.activity,"First Copy Valid Link");
            } else if (!Patterns.WEB_URL.matcher(link).matches()) {
                AppUtils.setToast(instagramDownloadFragment.activity,"First Copy Valid Link");

            } else {
                instagramDownloadFragment.et_text.setText(link);
            }
        }
    }

}
