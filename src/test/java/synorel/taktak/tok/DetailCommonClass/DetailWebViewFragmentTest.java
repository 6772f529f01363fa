/*
 * One Robolectric test adds DetailWebViewFragment over the main menu with url and title arguments
 * on the back stack, then drives the WebView through its shadow's chrome and view clients
 * directly. It checks the title text, the loaded URL, where the progress bar hides, that a link
 * loads in the same view, and that Goback removes the page.
 */
package synorel.taktak.tok.DetailCommonClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.R;

/** The in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class DetailWebViewFragmentTest {

    @Test
    public void showsTheTitleLoadsThePageAndBackClosesIt() {
        DetailMainMenuActivity activity = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
        // The page URL is the app's base URL plus "privacy_policy".
        String url = DetailMainMenuActivity.MainVshotUrl() + "privacy_policy";
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("title", "Privacy Policy");
        DetailWebViewFragment page = new DetailWebViewFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.MainMenuFragment, page).addToBackStack(null).commit();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Privacy Policy", ((TextView) activity.findViewById(R.id.title_txt)).getText().toString());
        WebView web = activity.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View progress = activity.findViewById(R.id.progress_bar);
        // At 79 the bar still shows; at 80 it hides, so 80 is the first value that counts as
        // loaded.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 79);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 80);
        assertEquals(View.GONE, progress.getVisibility());
        // A link on the page opens in the same view.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "#terms");
        assertEquals(url + "#terms", shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.Goback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(page.isAdded());
        // Once the page is popped its WebView is gone from the activity.
        assertNull(activity.findViewById(R.id.webview));
    }
}
