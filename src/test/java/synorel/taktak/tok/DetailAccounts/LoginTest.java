/*
 * Robolectric tests sign a user in through DetailLoginActivity against two local test servers,
 * Backend for the app's own API and FacebookGraph for Facebook profile data, both started anew in
 * setUp. setUp clears shared preferences, opens the main menu, taps the profile tab and builds the
 * login screen from the intent that tap started, so every test begins logged out on that screen.
 * Sign-in work runs off the main thread, so await polls by sleeping and idling the main looper.
 * Facebook sign-in skips the SDK's own screens: facebookLogin sets the current token and profile,
 * then calls FacebookLoginCallback.onSuccess directly.
 */
package synorel.taktak.tok.DetailAccounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.Profile;
import com.facebook.login.LoginResult;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.BooleanSupplier;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.DetailWebViewFragment;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.ProfileFragment;
import synorel.taktak.tok.R;
import synorel.taktak.tok.TestMedia;
import synorel.taktak.tok.backend.Backend;
import synorel.taktak.tok.sites.FacebookGraph;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Backend backend;
    private FacebookGraph graph;
    private DetailMainMenuActivity menu;
    private DetailLoginActivity login;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        graph = FacebookGraph.start();
        // commit rather than apply, so the menu built next already sees no login.
        AppConfig.sharedPreferences.edit().clear().commit();
        menu = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
        menu.findViewById(R.id.menu_profile).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        // Logged out, the profile tab starts the login screen instead of showing a profile.
        assertEquals(DetailLoginActivity.class.getName(), started.getComponent().getClassName());
        // Built from the started intent, so the login screen gets whatever extras the menu passed.
        login = Robolectric.buildActivity(DetailLoginActivity.class, started).setup().get();
    }

    /**
     * Tries up to 400 times 25 ms, about ten seconds, and returns the last check so the caller can
     * assert on it.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Lets callbacks posted from worker threads run on the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Behind the Facebook login: the SDK has the token and the profile, and calls back. */
    private void facebookLogin(String tokenString, String id, String first, String last) {
        // The token carries the app's Facebook id and only the public_profile permission, which
        // the LoginResult repeats as granted.
        AccessToken token = new AccessToken(tokenString, login.getString(R.string.facebook_app_id), id,
                Collections.singleton("public_profile"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        AccessToken.setCurrentAccessToken(token);
        // The profile's display name is built as first + " " + last, e.g. "Ada Byron".
        Profile.setCurrentProfile(new Profile(id, first, null, last, first + " " + last, null));
        new FacebookLoginCallback(login).onSuccess(new LoginResult(token, token.getPermissions(), Collections.emptySet()));
    }

    @Test
    public void facebookSignInMakesTheUserAndTheProfileShowsTheirName() throws Exception {
        // The graph serves this user and a picture for the token "token-42".
        graph.addUser("token-42", "fb42", "Ada", "Byron", TestMedia.picture());
        facebookLogin("token-42", "fb42", "Ada", "Byron");

        assertTrue(await(() -> login.isFinishing()));
        // The backend row is looked up by the Facebook id.
        JSONObject user = backend.store.users.where("fb_id", "fb42").get(0);
        assertEquals("Ada", user.getString("first_name"));
        assertEquals("Byron", user.getString("last_name"));
        // The stored picture URL points at the backend's media path, not the graph server.
        assertTrue(user.getString("profile_pic").startsWith(backend.url() + "media/"));
        assertTrue(AppConfig.sharedPreferences.getBoolean("is_login", false));
        assertEquals("fb42", AppConfig.sharedPreferences.getString("u_id", null));
        // The u_pic preference matches the URL stored on the backend.
        assertEquals(user.getString("profile_pic"), AppConfig.sharedPreferences.getString("u_pic", null));

        // Now logged in, the same tab shows ProfileFragment in MainMenuFragment.
        menu.findViewById(R.id.menu_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProfileFragment profile = (ProfileFragment) menu.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        assertEquals("Ada Byron", ((TextView) profile.getView().findViewById(R.id.username_txt)).getText().toString());
    }

    @Test
    public void facebookSignInWhosePictureIsNotServedSignsUpWithoutIt() throws Exception {
        // A null picture means the graph serves no image for this user.
        graph.addUser("token-7", "fb7", "Bo", "Li", null);
        facebookLogin("token-7", "fb7", "Bo", "Li");

        assertTrue(await(() -> login.isFinishing()));
        assertEquals("Bo", backend.store.users.where("fb_id", "fb7").get(0).getString("first_name"));
        assertTrue(AppConfig.sharedPreferences.getBoolean("is_login", false));
    }

    @Test
    public void gmailSignUpRefusedByTheBackendKeepsTheUserOut() throws Exception {
        // Seeds a user whose fb_id is the Gmail address with signup_type facebook, so a Gmail
        // sign-up with that address is refused.
        backend.store.users.insert("fb_id", "ann@gmail.com", "first_name", "Ann", "signup_type", "facebook");
        login.findViewById(R.id.gmail_btn).performClick();
        // The Gmail button starts an account chooser for a result; receiveResult hands back the
        // chosen account name.
        Intent chooser = shadowOf(login).getNextStartedActivityForResult().intent;
        shadowOf(login).receiveResult(chooser, Activity.RESULT_OK, new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "ann@gmail.com"));

        // The refusal surfaces as a toast naming the other sign-up type.
        assertTrue(await(() -> "This account signs in with facebook".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(AppConfig.sharedPreferences.getBoolean("is_login", false));
        assertFalse(login.isFinishing());
    }

    @Test
    public void privacyPolicyOpensInTheAppAndBackLeaves() throws Exception {
        TextView terms = login.findViewById(R.id.login_terms_txt);
        // Takes the first PrivacyPolicySpan in the terms text and clicks it as a tap would.
        PrivacyPolicySpan span = ((Spanned) terms.getText()).getSpans(0, terms.length(), PrivacyPolicySpan.class)[0];
        span.onClick(terms);
        shadowOf(Looper.getMainLooper()).idle();
        DetailWebViewFragment page = (DetailWebViewFragment) login.getSupportFragmentManager().findFragmentById(R.id.login_fragment);
        // The page URL is the backend base URL plus "privacy_policy".
        assertEquals(backend.url() + "privacy_policy", page.url);

        // Back first removes the web page; only the Goback button then finishes the screen.
        login.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, login.getSupportFragmentManager().findFragmentById(R.id.login_fragment));
        login.findViewById(R.id.Goback).performClick();
        assertTrue(login.isFinishing());
    }
}
