/*
 * Copies the clipboard's first item into the fragment's link field when it matches Android's web
 * URL pattern, and otherwise shows "First Copy Valid Link". Unlike PasteText it does not require
 * facebook.com; that host check happens later in GetFacebookData.
 */
package synorel.taktak.tok.FaceBookModule;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.util.Patterns;
import android.view.View;

import synorel.taktak.tok.InstaModule.AppUtils;

public class PasteLinkClickListener implements View.OnClickListener {
    private final FacebookPhotoFragment fragment;
    private final ClipboardManager clipboardManager;

    public PasteLinkClickListener(FacebookPhotoFragment fragment, ClipboardManager clipboardManager) {
        this.fragment = fragment;
        this.clipboardManager = clipboardManager;
    }

    @Override
    public void onClick(View v) {
        Log.e("FFBB", "tvpaste ");
        ClipData clip = clipboardManager.getPrimaryClip();

        // No clip, or a clip with no items, does nothing at all, not even the toast.
        if (clip != null && clip.getItemCount() > 0) {
            // A clip without text (an image or a URI) reads as no text.
            CharSequence text = clip.getItemAt(0).getText();
            String urlAddress = text == null ? "" : text.toString();
            if (urlAddress.equals("") || !Patterns.WEB_URL.matcher(urlAddress).matches()) {
                AppUtils.setToast(fragment.activity, "First Copy Valid Link");
            } else {
                fragment.et_text.setText(urlAddress);
            }
        }
    }
}
