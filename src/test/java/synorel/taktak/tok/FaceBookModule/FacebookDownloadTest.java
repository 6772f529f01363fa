/*
 * Tests the link downloader screen against a local FacebookSite serving posts. A pasted post link
 * is fetched and its video saved under Download/StatusSaver/Facebook, then the saved page lists
 * files newest first and opens the viewer. The paste buttons take only text links from the
 * clipboard, bad or foreign links are refused, and a page without a video saves nothing. setUp
 * starts the site and builds FBF_FaceBookMainActivity. download fills et_text and presses
 * login_btn1, and await polls the main looper for the background results.
 */
package synorel.taktak.tok.FaceBookModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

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
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import synorel.taktak.tok.InstaModule.Fragment.IMF_ShowImageActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.Whps_Module.DownloadItem;
import synorel.taktak.tok.sites.FacebookSite;

@RunWith(RobolectricTestRunner.class)
public class FacebookDownloadTest {
    /**
     * The bytes the site serves as the post's video; the saved file must match them exactly.
     */
    private static final byte[] VIDEO = "stand-in video bytes".getBytes();
    private FacebookSite site;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        site = FacebookSite.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(FBF_FaceBookMainActivity.class).setup().get();
        // Runs main-thread work that was posted while the activity was being set up.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The folder where saves are expected; an empty name gives the folder itself.
     */
    private File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Download/StatusSaver/Facebook/" + name);
    }

    /**
     * The result arrives asynchronously, so callers wait on a toast or a dialog afterwards.
     */
    private void download(String link) {
        ((EditText) activity.findViewById(R.id.et_text)).setText(link);
        activity.findViewById(R.id.login_btn1).performClick();
    }

    /** Idles the main looper until the condition holds (background fetches and downloads). */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 s in all.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    @Test
    public void downloadsTheVideoOfAPastedLink() throws Exception {
        download(site.addPost("someone", "1001", VIDEO));

        assertTrue(await(() -> "Download Completed".equals(ShadowToast.getTextOfLatestToast())));
        assertArrayEquals(VIDEO, Files.readAllBytes(saved("1001.mp4").toPath()));
        // The link field is cleared after a completed download.
        assertEquals("", ((EditText) activity.findViewById(R.id.et_text)).getText().toString());

        // The saved page lists it and opens it in the viewer.
        RecyclerView grid = openSavedPage();
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivWhatspp).performClick();
        // Moves the main looper clock on by 500 ms, so delayed work posted by the click runs
        // before the started intent is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        Intent viewer = shadowOf(activity).getNextStartedActivity();
        assertEquals(IMF_ShowImageActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(saved("1001.mp4").getPath(), viewer.<DownloadItem>getParcelableArrayListExtra("array").get(0).getPath());
        // The viewer receives the saved file in its list extra and the package name the repost
        // should use.
        assertEquals("com.facebook.katana", viewer.getStringExtra("socialPackage"));
    }

    /**
     * Opens the saved page and takes the grid from its FacebookMediaFragment. The grid is measured
     * and laid out at 1080 by 1920, since without a layout pass no view holders exist to click or
     * count.
     */
    private RecyclerView openSavedPage() {
        activity.findViewById(R.id.ll_Download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = null;
        for (androidx.fragment.app.Fragment page : ((FBF_FaceBookMainActivity) activity).fm.getFragments()) {
            if (page instanceof FacebookMediaFragment) grid = ((FacebookMediaFragment) page).recycleWhatsapp;
        }
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return grid;
    }

    @Test
    public void savedPageListsNewestFirst() throws Exception {
        // The last-modified times are set out of name and write order: 1e6, 3e6 and 2e6 ms. Newest
        // first must therefore give newest.jpg, middle.mp4, old.mp4, with pictures and videos
        // listed together.
        File folder = saved("");
        folder.mkdirs();
        String[] names = {"old.mp4", "newest.jpg", "middle.mp4"};
        long[] times = {1_000_000L, 3_000_000L, 2_000_000L};
        for (int i = 0; i < names.length; i++) {
            Files.write(saved(names[i]).toPath(), VIDEO);
            saved(names[i]).setLastModified(times[i]);
        }

        RecyclerView grid = openSavedPage();
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(saved("newest.jpg").getPath(), FacebookMediaFragment.creationList.get(0).getPath());
        assertEquals(saved("middle.mp4").getPath(), FacebookMediaFragment.creationList.get(1).getPath());
        assertEquals(saved("old.mp4").getPath(), FacebookMediaFragment.creationList.get(2).getPath());
    }

    @Test
    public void pastesTheCopiedLink() {
        EditText field = activity.findViewById(R.id.et_text);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "http://www.facebook.com/someone/videos/1001/"));
        // Both paste controls, txt_past and tv_paste, must fill the field from the clipboard.
        activity.findViewById(R.id.txt_past).performClick();
        assertEquals("http://www.facebook.com/someone/videos/1001/", field.getText().toString());
        field.setText("");
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals("http://www.facebook.com/someone/videos/1001/", field.getText().toString());

        // Plain text without a link: txt_past shows a toast and tv_paste leaves the field empty.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", "no link"));
        activity.findViewById(R.id.txt_past).performClick();
        assertEquals("First Copy Valid Link", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.tv_paste).performClick();
        assertEquals("", field.getText().toString());

        // A copied picture is a clip without text: no link either.
        clipboard.setPrimaryClip(ClipData.newRawUri("picture", Uri.parse("content://media/external/images/media/1")));
        // Resets the toast so the assertion below can only pass on a new toast.
        ShadowToast.reset();
        activity.findViewById(R.id.txt_past).performClick();
        assertEquals("First Copy Valid Link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rotatingKeepsOnePage() {
        // recreate() simulates a configuration change, and the frame must still hold one page
        // rather than a re-added duplicate.
        FBF_FaceBookMainActivity rotated = Robolectric.buildActivity(FBF_FaceBookMainActivity.class).setup().recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rotated.fm.getFragments().stream().filter(page -> page.getId() == R.id.frame).count());
    }

    @Test
    public void refusesEmptyInvalidAndOtherLinks() throws Exception {
        download("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Url", ShadowToast.getTextOfLatestToast());
        download("not a link");
        assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());
        // Resets the toast because the previous case showed the same text.
        ShadowToast.reset();
        download("http://www.example.com/someone/videos/1001/");
        assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWithoutVideoSavesNothing() throws Exception {
        // A post whose video is empty.
        download(site.addPost("someone", "1002", new byte[0]));

        // Waits for the latest dialog, the progress shown during the fetch, to close; after that
        // there must be no toast and no saved file.
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(saved("1002.mp4").exists());
    }
}
