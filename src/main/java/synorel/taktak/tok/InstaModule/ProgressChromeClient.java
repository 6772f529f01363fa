package synorel.taktak.tok.InstaModule;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Shows the refresh spinner until the page has fully loaded. */
public class ProgressChromeClient extends WebChromeClient {

    public final LoginActivity activity;

    public ProgressChromeClient(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        // Only exactly 100 counts as loaded; every lower value keeps or turns the spinner on.
        if (progress == 100) {
            SwipeRefreshLayout swipeRefreshLayout = activity.swipeRefreshLayout;
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        SwipeRefreshLayout swipeRefreshLayout2 = activity.swipeRefreshLayout;
        swipeRefreshLayout2.setRefreshing(true);
    }
}
