/*
 * Drives the Instagram downloader screen against a local InstagramSite server. Each test types or
 * pastes a post link into the text field and clicks the download button. It then polls the main
 * looper until the expected files appear under Download/StatusSaver/Insta on Robolectric's
 * external storage. setUp runs before every test, so each test gets its own started site and
 * freshly built activity. The login test performs the login page's form post by hand in
 * submitLoginForm, puts the returned cookies into CookieManager, and hands the login screen's
 * result back to the main activity.
 */
package synorel.taktak.tok.InstaModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import synorel.taktak.tok.InstaModule.Fragment.IMF_ShowImageActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.sites.InstagramSite;

@RunWith(RobolectricTestRunner.class)
public class InstagramDownloadTest {
    /**
     * Both payloads are 11 bytes long, so the length checks cannot tell them apart; only the
     * byte-by-byte comparisons below can.
     */
    private static final byte[] PHOTO = "photo bytes".getBytes();
    private static final byte[] VIDEO = "video bytes".getBytes();
    private InstagramSite site;
    private kInstaMainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started anew in every setUp, so posts and users added by one test are made on that
        // test's own site.
        site = InstagramSite.start();
        // Storage is marked mounted before the activity is built, so the activity sees it mounted
        // from its first lifecycle step.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(kInstaMainActivity.class).setup().get();
        // Runs whatever the activity posted to the main looper during setup before a test touches
        // its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Gives the path where the downloader is expected to write a name; saved("") is the folder
     * itself, which the empty-reply test lists.
     */
    private static File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Download/StatusSaver/Insta/" + name);
    }

    /**
     * The download runs in the background, so callers must wait afterwards with await or
     * awaitReply before checking results.
     */
    private void download(String link) {
        ((EditText) activity.findViewById(R.id.et_text)).setText(link);
        activity.findViewById(R.id.login_btn1).performClick();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each turn so
     * callbacks posted from background threads get to run. It returns the condition's final value
     * instead of failing, so callers wrap it in assertTrue.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /** Waits until the post request has been answered (the progress dialog closes). */
    private static void awaitReply() throws InterruptedException {
        // Asserts rather than returning, so a reply that doesn't come within about 5 s fails the
        // test at this point.
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void downloadsEveryMediaOfAPhotoAVideoAndASidecarPost() throws Exception {
        // Photos are saved as the post id passed to addPost, the media index 0 and a _1080 suffix
        // that the video name below lacks.
        download(site.addPost("PHOTO1", false, InstagramSite.photo(PHOTO)));
        // Comparing lengths waits for the write to finish, not just for the file to appear; a
        // missing file has length 0, which never matches 11.
        assertTrue(await(() -> saved("PHOTO1_0_1080.jpg").length() == PHOTO.length));
        download(site.addPost("VIDEO1", false, InstagramSite.video(VIDEO)));
        assertTrue(await(() -> saved("VIDEO1_0.mp4").length() == VIDEO.length));
        // A three-item post of photo, video, photo: each item is saved under its own index, so the
        // middle video becomes SIDE1_1.mp4 and the last photo SIDE1_2_1080.jpg.
        download(site.addPost("SIDE1", false, InstagramSite.photo(PHOTO), InstagramSite.video(VIDEO), InstagramSite.photo(PHOTO)));
        assertTrue(await(() -> saved("SIDE1_2_1080.jpg").length() == PHOTO.length && saved("SIDE1_1.mp4").length() == VIDEO.length));

        assertArrayEquals(PHOTO, Files.readAllBytes(saved("SIDE1_0_1080.jpg").toPath()));
        assertArrayEquals(VIDEO, Files.readAllBytes(saved("VIDEO1_0.mp4").toPath()));
        // A started download leaves the link field empty.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_text)).getText().toString());

        // The saved page lists the five files and opens them in the viewer.
        activity.findViewById(R.id.ll_Download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.recycleWhatsapp);
        // Five is PHOTO1, VIDEO1 and the three items of SIDE1, so the list shows every saved item
        // rather than one per post.
        assertEquals(5, grid.getAdapter().getItemCount());
        // An explicit 1080x1920 measure and layout makes the RecyclerView bind its view holders;
        // findViewHolderForAdapterPosition returns null for positions that are not laid out.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivWhatspp).performClick();
        // Runs queued tasks and anything posted within the next 500 ms before the started intent
        // is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMF_ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        // The viewer gets the whole list of five, not only the clicked item, along with the
        // Instagram app's package name.
        assertEquals(5, viewer.getParcelableArrayListExtra("array").size());
        assertEquals("com.instagram.android", viewer.getStringExtra("socialPackage"));

        // On this screen the menu button finishes the activity.
        activity.findViewById(R.id.img_OpenMenu).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pastesTheCopiedLink() {
        EditText field = activity.findViewById(R.id.et_text);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Both paste controls, txt_past and tv_paste, copy a clipboard link into the field
        // unchanged.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.instagram.com/p/PHOTO1/"));
        activity.findViewById(R.id.txt_past).performClick();
        assertEquals("http://www.instagram.com/p/PHOTO1/", field.getText().toString());
        field.setText("");
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals("http://www.instagram.com/p/PHOTO1/", field.getText().toString());

        // With text that holds no link, txt_past shows a toast, and after both clicks the field
        // that held the earlier link ends up empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "no link"));
        activity.findViewById(R.id.txt_past).performClick();
        assertEquals("First Copy Valid Link", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals("", field.getText().toString());

        // A copied picture is a clip without text: no link either.
        clipboard.setPrimaryClip(ClipData.newRawUri("picture", Uri.parse("content://media/external/images/media/1")));
        // Clears the earlier identical toast, so the check below proves this click showed a new
        // one.
        ShadowToast.reset();
        activity.findViewById(R.id.txt_past).performClick();
        assertEquals("First Copy Valid Link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingKeepsOnePage() {
        // recreate() destroys and rebuilds the activity as a configuration change does. The count
        // below checks that the page in R.id.frame is not added a second time on top of the one
        // the fragment manager restores.
        kInstaMainActivity rotated = Robolectric.buildActivity(kInstaMainActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rotated.fm.getFragments().stream().filter(page -> page.getId() == R.id.frame).count());
    }

    @Test
    public void refusesEmptyInvalidAndOtherLinks() throws Exception {
        // An empty field, text without a link and a link whose host lacks the www prefix each show
        // a toast instead of starting a download.
        download("");
        assertEquals("Enter Url", ShadowToast.getTextOfLatestToast());
        download("no link");
        assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());
        // The expected toast equals the previous one, so it is cleared to prove the third link
        // shows its own toast.
        ShadowToast.reset();
        download("http://instagram.com/p/PHOTO1/");
        assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void replyWithoutMediaSavesNothing() throws Exception {
        // A post with no media gets a reply that holds nothing to save.
        download(site.addPost("EMPTY1", false));
        awaitReply();
        // Swaps the post id in a real link, so the link stays well formed but names a post the
        // site doesn't have.
        download(site.addPost("GONE1", false, InstagramSite.photo(PHOTO)).replace("GONE1", "UNKNOWN"));
        awaitReply();

        shadowOf(Looper.getMainLooper()).idle();
        // list() returns null for a folder that was never made, and that case counts as zero
        // files.
        String[] files = saved("").list();
        assertEquals(0, files == null ? 0 : files.length);
    }

    @Test
    public void loginKeepsTheCookieSendsItAndLogoutClearsIt() throws Exception {
        // The returned id is looked for in site.trayAskedBy after login, so the app must make a
        // request the site ties to this user.
        String userId = site.addUser("ann", "secret");
        // Added with the flag set, this post is not saved before login and is saved after it, as
        // the two checks below show.
        String privatePost = site.addPost("PRIV1", true, InstagramSite.photo(PHOTO));
        download(privatePost);
        awaitReply();
        assertFalse(saved("PRIV1_0_1080.jpg").exists());

        activity.findViewById(R.id.RLLoginInstagram).performClick();
        // The login screen is started for a result, so the test builds LoginActivity from that
        // same intent and later returns its result with receiveResult.
        Intent loginIntent = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
        WebView page = login.findViewById(R.id.webView);
        assertEquals(LoginActivity.LOGIN_URL, shadowOf(page).getLastLoadedUrl());
        // Robolectric's WebView loads no pages, so the test makes the form post itself and reports
        // the page finished at the redirect target, after which the login screen finishes.
        shadowOf(page).getWebViewClient().onPageFinished(page, submitLoginForm("ann", "secret"));
        assertTrue(login.isFinishing());
        // Hands the login screen's result code and data back to the main activity as if it had
        // returned normally.
        shadowOf(activity).receiveResult(loginIntent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());

        SwitchCompat loggedIn = activity.findViewById(R.id.switchLogin);
        assertTrue(loggedIn.isChecked());
        // Waits until the site has seen a request from the logged-in user.
        assertTrue(await(() -> site.trayAskedBy.contains(userId)));
        download(privatePost);
        assertTrue(await(() -> saved("PRIV1_0_1080.jpg").length() == PHOTO.length));

        // Clicking the login row while logged in shows a confirmation dialog, and its positive
        // button logs out.
        activity.findViewById(R.id.RLLoginInstagram).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(loggedIn.isChecked());
        // Logout leaves an empty session id and a false login flag in PrefManager.
        assertEquals("", PrefManager.getInstance(activity).getString(PrefManager.SESSIONID));
        assertFalse(PrefManager.getInstance(activity).getBoolean(PrefManager.ISINSTALOGIN));
    }

    /**
     * What the login page's WebView does when the user sends the form: the cookies are kept, and
     * the page it is sent to is returned.
     */
    private static String submitLoginForm(String user, String password) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(LoginActivity.LOGIN_URL).openConnection();
        // Redirects are not followed, so the 302 and its Location and Set-Cookie headers stay
        // readable on this connection.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            out.write(("username=" + user + "&password=" + password).getBytes());
        }
        assertEquals(302, post.getResponseCode());
        // Index 0 is the status line, whose key is null, so headers start at 1 and the loop stops
        // at the first null key. Each Set-Cookie value is stored for the redirect target, so
        // CookieManager holds the session as a browser would.
        for (int i = 1; post.getHeaderFieldKey(i) != null; i++) {
            if (post.getHeaderFieldKey(i).equalsIgnoreCase("Set-Cookie")) {
                CookieManager.getInstance().setCookie(post.getHeaderField("Location"), post.getHeaderField(i));
            }
        }
        return post.getHeaderField("Location");
    }
}

