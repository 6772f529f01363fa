/*
 * Hides the fragment's progress bar once the page's load progress reaches 80 of 100.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class ProgressWebChromeClient extends WebChromeClient {

    final public DetailWebViewFragment fragment;

    public ProgressWebChromeClient(DetailWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // The bar goes away before loading finishes; this class only hides it and never shows it
        // again.
        if (progress >= 80) {
            fragment.progress_bar.setVisibility(View.GONE);
        }
    }
}
