/*
 * Swipe-to-refresh handler that reloads the LoginActivity page through LoadPage.
 * ProgressChromeClient turns the spinner off when loading reaches 100.
 */
package synorel.taktak.tok.InstaModule;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final LoginActivity activity;

    public RefreshListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.LoadPage();
    }

}
