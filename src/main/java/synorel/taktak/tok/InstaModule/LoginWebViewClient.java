package synorel.taktak.tok.InstaModule;

import android.app.Activity;
import android.content.Intent;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * After each page of the login screen, looks for the session cookies; when they are there, keeps
 * them in PrefManager and ends the login.
 */
public class LoginWebViewClient extends WebViewClient {
    public final LoginActivity activity;

    public LoginWebViewClient(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // getCookie gives null when the address has no cookies. cookie() then returns "" and the
        // check below waits for a later page.
        String cookies = CookieManager.getInstance().getCookie(url);
        String sessionId = cookie(cookies, "sessionid");
        String userId = cookie(cookies, "ds_user_id");
        // This runs after every finished page, so the login ends on the first page that has both
        // cookies set.
        if (sessionId.isEmpty() || userId.isEmpty()) {
            return;
        }
        PrefManager prefManager = PrefManager.getInstance(activity);
        prefManager.putString(PrefManager.COOKIES, cookies);
        // When csrftoken is absent, "" is stored.
        prefManager.putString(PrefManager.CSRF, cookie(cookies, "csrftoken"));
        prefManager.putString(PrefManager.SESSIONID, sessionId);
        prefManager.putString(PrefManager.USERID, userId);
        prefManager.putBoolean(PrefManager.ISINSTALOGIN, true);
        // The caller sees RESULT_OK only on this path; a user who leaves the screen earlier gets
        // no result.
        activity.setResult(Activity.RESULT_OK, new Intent());
        activity.finish();
    }

    /** The value of the named cookie in a "name=value; name=value" list, or "". */
    static String cookie(String cookies, String name) {
        if (cookies != null) {
            for (String part : cookies.split(";")) {
                // The split is made at the first "=" only, so a value that holds "=" stays whole:
                // "a=b=c" gives a and b=c.
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) {
                    return pair[1];
                }
            }
        }
        return "";
    }
}
