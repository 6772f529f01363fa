/*
 * Opens the full-screen viewer the way a user does. Three files are written into the Insta save
 * folder with falling modification times, the saved page of kInstaMainActivity is laid out, and
 * its first tile is clicked. The viewer is then built from the intent that click started. The
 * tests check the repost and set-as intents, deleting the shown file, moving on to the next one
 * and handing a video to the player.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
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
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import synorel.taktak.tok.InstaModule.kInstaMainActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.Whps_Module.superVideoPlayerActivity;

/** The saved Instagram files in the full-screen viewer: repost, set as, play, delete. */
@RunWith(RobolectricTestRunner.class)
public class MediaViewerTest {
    /**
     * The save folder the saved page is expected to list.
     */
    private final File folder = new File(Environment.getExternalStorageDirectory(), "Download/StatusSaver/Insta");
    private IMF_ShowImageActivity viewer;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage root it first saw; each test has its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        folder.mkdirs();
        String[] names = {"a.jpg", "b.mp4", "c.jpg"};
        for (int i = 0; i < names.length; i++) {
            Files.write(new File(folder, names[i]).toPath(), new byte[]{1, 2, 3});
            // a.jpg gets 3e6 ms, b.mp4 2e6 and c.jpg 1e6, so newest first puts a.jpg at position 0
            // and b.mp4 next.
            new File(folder, names[i]).setLastModified(3_000_000L - i * 1_000_000L);
        }
        kInstaMainActivity main = Robolectric.buildActivity(kInstaMainActivity.class).setup().get();
        main.findViewById(R.id.ll_Download).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = main.findViewById(R.id.recycleWhatsapp);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // No view holder exists until the grid is measured and laid out.
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivWhatspp).performClick();
        // Advances the clock so delayed work posted by the tile click runs before the started
        // intent is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        viewer = Robolectric.buildActivity(IMF_ShowImageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String title() {
        return ((TextView) viewer.findViewById(R.id.tvTooltitle)).getText().toString();
    }

    @Test
    public void repostsToInstagramAndSetsAs() {
        assertEquals("a.jpg", title());
        assertTrue("the file name alone", TextUtils.isEmpty(viewer.toolbar.getTitle()));
        // The file name shows in tvTooltitle while the toolbar title stays empty, and the download
        // button is hidden for files that are already saved.
        assertEquals(View.GONE, viewer.findViewById(R.id.fabDownload).getVisibility());
        viewer.findViewById(R.id.fabRepost).performClick();
        assertEquals("Please Install Instagram", ShadowToast.getTextOfLatestToast());
        // Without an app to receive the share, a toast shows and nothing is started.
        assertNull(shadowOf(viewer).getNextStartedActivity());

        ResolveInfo instagram = new ResolveInfo();
        instagram.activityInfo = new ActivityInfo();
        instagram.activityInfo.packageName = "com.instagram.android";
        instagram.activityInfo.name = "Share";
        // Registers a receiver for a send intent with that package and this exact type string, so
        // the repost can resolve.
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setPackage("com.instagram.android").setType("image/* video/*"), instagram);
        viewer.findViewById(R.id.fabRepost).performClick();
        Intent shared = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.instagram.android", shared.getPackage());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI from the app's FileProvider authority, whose path
        // ends in the file's location.
        assertEquals("synorel.taktak.tok.fileprovider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Download/StatusSaver/Insta/a.jpg"));

        viewer.findViewById(R.id.fabSetas).performClick();
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // Set-as goes through a chooser, and the attach intent carries a content URI.
        assertEquals("content", attach.getData().getScheme());
    }

    @Test
    public void deletesAndPlays() {
        viewer.findViewById(R.id.fabDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(folder, "a.jpg").exists());
        // The shared static list shrinks to two entries, and the viewer moves to b.mp4, where
        // set-as is hidden for a video.
        assertEquals(2, IMF_ShowImageActivity.WHATSAPP_LIST.size());
        assertEquals("b.mp4", title());
        assertEquals(View.GONE, viewer.findViewById(R.id.fabSetas).getVisibility());

        // Pages are tagged with their position, so the current page is found by the pager's
        // current item; its video icon must start the player with the file's absolute path in the
        // medium extra.
        viewer.viewPager.findViewWithTag(viewer.viewPager.getCurrentItem()).findViewById(R.id.ivVideo).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(superVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(folder, "b.mp4").getAbsolutePath(), play.getStringExtra("medium"));
    }
}
