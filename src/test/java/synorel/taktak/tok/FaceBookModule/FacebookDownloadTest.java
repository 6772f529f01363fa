package synorel.taktak.tok.FaceBookModule;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import synorel.taktak.tok.R;
import synorel.taktak.tok.sites.FacebookSite;

@RunWith(RobolectricTestRunner.class)
public class FacebookDownloadTest {
    private static final byte[] VIDEO = "stand-in video bytes".getBytes();
    private FacebookSite site;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        site = FacebookSite.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FacebookPhotoFragment()).commitNow();
        activity = host;
    }

    private File saved(String name) {
        return new File(Environment.getExternalStorageDirectory(), "Download/StatusSaver/Facebook/" + name);
    }

    private void download(String link) {
        ((EditText) activity.findViewById(R.id.et_text)).setText(link);
        activity.findViewById(R.id.login_btn1).performClick();
    }

    /** Idles the main looper until the condition holds (background fetches and downloads). */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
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
        assertEquals("", ((EditText) activity.findViewById(R.id.et_text)).getText().toString());
    }

    @Test
    public void refusesEmptyInvalidAndOtherLinks() throws Exception {
        download("");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter Url", ShadowToast.getTextOfLatestToast());
        download("not a link");
        assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        download("http://www.example.com/someone/videos/1001/");
        assertEquals("Enter Valid Url", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageWithoutVideoSavesNothing() throws Exception {
        download(site.addPost("someone", "1002", new byte[0]));

        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(saved("1002.mp4").exists());
    }
}
