/*
 * Checks the typed link before any fetch. An empty field shows "Enter Url" and text failing
 * Android's web URL pattern shows "Enter Valid Url". Only a matching link reaches GetFacebookData,
 * which then applies its own facebook.com host check.
 */
package synorel.taktak.tok.FaceBookModule;

import android.util.Patterns;
import android.view.View;

import synorel.taktak.tok.InstaModule.AppUtils;

public class DownloadClickListener implements View.OnClickListener {
    private final FacebookPhotoFragment fragment;

    public DownloadClickListener(FacebookPhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String inputUrl = fragment.et_text.getText().toString();
        if (inputUrl.equals("")) {
            AppUtils.setToast(fragment.activity, "Enter Url");
        } else if (Patterns.WEB_URL.matcher(inputUrl).matches()) {
            fragment.GetFacebookData();
        } else {
            AppUtils.setToast(fragment.activity, "Enter Valid Url");
        }
    }
}
