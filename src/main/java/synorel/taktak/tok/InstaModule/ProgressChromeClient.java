/*
 * WebView chrome client that ties LoginActivity's swipe-refresh spinner to the page's load
 * progress.
 */
package synorel.taktak.tok.InstaModule;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the refresh spinner until the page has fully loaded. */
public class ProgressChromeClient extends WebChromeClient {

    public final LoginActivity activity;

    public ProgressChromeClient(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Progress runs from 0 to 100. Only 100 stops the spinner, and any lower value turns it
        // on, so it shows again when a new load reports progress.
        if (progress == 100) {
            activity.swipeRefreshLayout.setRefreshing(false);
            return;
        }
        activity.swipeRefreshLayout.setRefreshing(true);
    }
}
