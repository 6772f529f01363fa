package synorel.taktak.tok.InstaModule;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import synorel.taktak.tok.R;

/**
 * Instagram's web login page; once the page's cookies hold a session, the login is kept in
 * PrefManager and the screen closes with RESULT_OK.
 */
public class LoginActivity extends AppCompatActivity {
    public static final String LOGIN_URL = "http://www.instagram.com/accounts/login/";
    public SwipeRefreshLayout swipeRefreshLayout;
    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbitf_activity_insta_login);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        webView = findViewById(R.id.webView);
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener(this));
        // The login page is the site's own web form, loaded with JavaScript on.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ProgressChromeClient(this));
        webView.setWebViewClient(new LoginWebViewClient(this));
        LoadPage();
    }

    /**
     * Always loads the login address, not the page currently showing.
     */
    public void LoadPage() {
        webView.loadUrl(LOGIN_URL);
    }
}
