/*
 * Keeps links tapped in the fragment's WebView loading in that same view instead of handing them
 * to another app.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class UrlLoadWebViewClient extends WebViewClient {

    final public DetailWebViewFragment fragment;

    public UrlLoadWebViewClient(DetailWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return false;
    }
}
