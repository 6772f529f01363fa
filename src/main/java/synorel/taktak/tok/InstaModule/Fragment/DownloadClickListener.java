/*
 * Checks the link typed into the fragment's text field before a fetch starts. Empty text shows one
 * prompt and text that is not a web URL shows another. Only text that matches the URL pattern
 * triggers the fragment's GetInstagramData.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.util.Log;
import android.util.Patterns;
import android.view.View;

import synorel.taktak.tok.InstaModule.AppUtils;
import synorel.taktak.tok.R;

public class DownloadClickListener implements View.OnClickListener {
    public final InstagramDownloadFragment instagramDownloadFragment;

    public DownloadClickListener(InstagramDownloadFragment instagramDownloadFragment) {
        this.instagramDownloadFragment = instagramDownloadFragment;
    }

    @Override
    public void onClick(View view) {
        Log.e("qwerty123", "loginbtn1 click ");
        String s = instagramDownloadFragment.et_text.getText().toString();
        if (!s.equals("")) {
            // matches() requires the whole string to be a URL, so text with a trailing space or
            // extra words is rejected.
            if (Patterns.WEB_URL.matcher(s).matches()) {
                Log.e("qwerty123", "loginbtn1 getinstadata ");
                instagramDownloadFragment.GetInstagramData();
            } else {
                AppUtils.setToast(instagramDownloadFragment.getActivity(), instagramDownloadFragment.getResources().getString(R.string.enter_valid_url));
            }
        } else {
            AppUtils.setToast(instagramDownloadFragment.getActivity(), instagramDownloadFragment.getResources().getString(R.string.enter_url));
        }
    }
}
