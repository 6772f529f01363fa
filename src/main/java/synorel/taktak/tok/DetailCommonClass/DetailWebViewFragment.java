/*
 * Shows a titled in-app browser page: the fragment reads the target URL and title from its
 * arguments, fills the header and loads the page into a WebView. A ProgressWebChromeClient hides
 * the progress bar as loading advances, an UrlLoadWebViewClient keeps link navigation inside the
 * view, and a BackClickListener sends the back control to the activity.
 */
package synorel.taktak.tok.DetailCommonClass;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import synorel.taktak.tok.DetailMainMenu.RelateFragment_OnBack.OnBackFragment;
import synorel.taktak.tok.R;

public class DetailWebViewFragment extends OnBackFragment {

    public View view;
    public Context context;
    /**
     * The url default is only used when the fragment is created without an arguments Bundle.
     */
    public String url = "www.google.com", title;
    public WebView webView;
    public TextView title_txt;
    public ProgressBar progress_bar;

    public DetailWebViewFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_detailwebview, container, false);
        context = getContext();
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            title = bundle.getString("title");
        }

        // The back control reuses the activity's back handling instead of closing the fragment
        // directly.
        view.findViewById(R.id.Goback).setOnClickListener(new BackClickListener(DetailWebViewFragment.this));
        title_txt = (TextView) view.findViewById(R.id.title_txt);
        title_txt.setText(title);
        webView = (WebView) view.findViewById(R.id.webview);
        // progress_bar must be assigned before the chrome client is set, because progress
        // callbacks read fragment.progress_bar.
        progress_bar = (ProgressBar) view.findViewById(R.id.progress_bar);

        webView.setWebChromeClient(new ProgressWebChromeClient(DetailWebViewFragment.this));
        // JavaScript is switched on before loadUrl so that scripts on the first page run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
        webView.setWebViewClient(new UrlLoadWebViewClient(DetailWebViewFragment.this));
        return view;
    }
}
