/*
 * Tests the status screens against a fake external storage. setUp makes a statuses folder under
 * the WhatsApp media path and a save folder named after the app, and fills both with small files.
 * Activities are started with Robolectric, and each grid is read back through its adapter's
 * imageList. The helpers chain: startTabs builds the tab screen, page selects a tab and returns
 * its fragment, grid finds that fragment's RecyclerView, and names and cell read it. openViewer
 * taps a thumbnail, captures the started intent and builds the viewer from it. Static lists, the
 * saved adapter and FileProvider's cache outlive each test, so setUp and tearDown reset them.
 */
package synorel.taktak.tok.Whps_Module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.R;

/** WhatsApp statuses: the grids, saving a status, and the full-screen viewer's actions. */
@RunWith(RobolectricTestRunner.class)
public class WhatsappStatusTest {
    private File statuses;
    private File saved;

    @Before
    public void setUp() throws IOException {
        // Marks external storage as mounted before the folders are made under
        // Environment.getExternalStorageDirectory().
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The saved list and adapter are static and carry over between tests; clearing them lets
        // the saved grid start from this test's files only.
        CreationFragment.creationList.clear();
        CreationFragment.mAdapter = null;
        // FileProvider keeps the storage root it first saw; each test has its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Context context = RuntimeEnvironment.getApplication();
        File root = Environment.getExternalStorageDirectory();
        // The app has to read exactly these two paths: the statuses folder under
        // Android/media/com.whatsapp, and <app_name>/WDownload for saved copies.
        statuses = new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        saved = new File(root, context.getString(R.string.app_name) + "/WDownload");
        statuses.mkdirs();
        saved.mkdirs();
        // Only lower-case image / video suffixes count; the rest stays out of the grids.
        for (String name : new String[]{"a.jpg", "b.png", "c.mp4", "d.3gp", "e.JPG", "f.txt"}) {
            // With e.JPG and f.txt left out, the photos grid holds a.jpg and b.png, and the videos
            // grid holds c.mp4 and d.3gp, two each.
            write(new File(statuses, name), name);
        }
        // b.png is in both folders, so its status is marked saved. The timestamps order the saved
        // grid newest first: b.png at 2,000,000 ms comes before old.jpg at 1,000,000 ms.
        write(new File(saved, "b.png"), "b.png").setLastModified(2_000_000L);
        write(new File(saved, "old.jpg"), "old.jpg").setLastModified(1_000_000L);
    }

    /**
     * A viewer keeps the grid's list it was opened on and may still be laid out in a later test: the
     * grids get new lists, so no later test empties the list under a viewer of this one.
     */
    @After
    public void tearDown() {
        CreationFragment.creationList = new ArrayList<>();
        PhotoFragment.photoList = new ArrayList<>();
        WhatsAppSaverFragment.videoList = new ArrayList<>();
    }

    private static File write(File file, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The "status " prefix plus the name makes every file's bytes distinct, so a
            // byte-for-byte compare proves the right file was copied.
            out.write(("status " + content).getBytes());
        }
        return file;
    }

    private static void idle() {
        // Runs every task already queued on the main looper, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void idleFor(long millis) {
        // Advances Robolectric's clock by millis, running posted tasks that fall due within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static RecyclerView grid(Fragment fragment) {
        return fragment.getView().findViewById(R.id.recycleWhatsapp);
    }

    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        RecyclerView.Adapter<?> adapter = grid.getAdapter();
        // The saved grid uses SavedStatusAdapter and the other grids use StatusAdapter; any other
        // adapter type throws ClassCastException here. Only file names are kept, so the asserts
        // ignore the folder.
        List<DownloadItem> items = adapter instanceof SavedStatusAdapter
                ? ((SavedStatusAdapter) adapter).imageList : ((StatusAdapter) adapter).imageList;
        for (DownloadItem item : items) {
            names.add(new File(item.getPath()).getName());
        }
        return names;
    }

    private static View cell(RecyclerView grid, String name, int id) {
        // The named item has to be in the list and its cell laid out. Otherwise indexOf gives -1
        // or the holder is null, and .itemView throws a NullPointerException.
        return grid.findViewHolderForAdapterPosition(names(grid).indexOf(name)).itemView.findViewById(id);
    }

    private WhtsMF_WhatsStatusSaverActivity startTabs() {
        WhtsMF_WhatsStatusSaverActivity activity = Robolectric.setupActivity(WhtsMF_WhatsStatusSaverActivity.class);
        // Runs what setup left queued, so the tabs and their pages exist before the test reads
        // them.
        idle();
        return activity;
    }

    private Fragment page(WhtsMF_WhatsStatusSaverActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        // Selecting the page and idling lets the pager build that page's view, which grid() reads
        // through getView().
        pager.setCurrentItem(position);
        idle();
        return (Fragment) activity.viewPagerAdapter.instantiateItem(pager, position);
    }

    @Test
    public void tabsListPhotoVideoAndSavedStatuses() {
        WhtsMF_WhatsStatusSaverActivity activity = startTabs();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Three tabs, in the order photos, videos, saved; the assert checks the middle tab's
        // title.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Videos", tabs.getTabAt(1).getText().toString());

        RecyclerView photos = grid(page(activity, 0));
        // Two photos: e.JPG has an upper-case suffix and is not counted.
        assertEquals(2, names(photos).size());
        assertTrue(names(photos).containsAll(List.of("a.jpg", "b.png")));
        // b.png has a copy in the save folder: it is marked saved and offers no download.
        assertEquals(View.GONE, cell(photos, "b.png", R.id.ivDownload).getVisibility());
        assertEquals(View.VISIBLE, cell(photos, "a.jpg", R.id.ivDownload).getVisibility());
        // Only video cells show a play icon, as the next grid confirms.
        assertEquals(View.GONE, cell(photos, "a.jpg", R.id.ivPlay).getVisibility());

        RecyclerView videos = grid(page(activity, 1));
        assertTrue(names(videos).containsAll(List.of("c.mp4", "d.3gp")));
        assertEquals(2, names(videos).size());
        assertEquals(View.VISIBLE, cell(videos, "c.mp4", R.id.ivPlay).getVisibility());

        // The saved tab lists newest first: b.png (2,000,000 ms) before old.jpg (1,000,000 ms).
        assertEquals(List.of("b.png", "old.jpg"), names(grid(page(activity, 2))));
        activity.findViewById(R.id.imgBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyFoldersShowTheNoticeUntilFilesCome() throws IOException {
        // Both folders are emptied, so every grid starts with nothing to show.
        for (File file : statuses.listFiles()) {
            file.delete();
        }
        for (File file : saved.listFiles()) {
            file.delete();
        }
        ActivityController<WhtsMF_WhatsStatusSaverActivity> controller = Robolectric.buildActivity(WhtsMF_WhatsStatusSaverActivity.class).setup();
        idle();
        // On the middle tab all three pages (photos, videos, saved) stay in place.
        List<Fragment> pages = new ArrayList<>();
        // ViewPager keeps one page on each side of the current one by default. Visiting tab 2
        // before tab 1 makes every page get built, and ending on tab 1 keeps tabs 0 and 2 within
        // reach, so the views read later still exist.
        for (int tab : new int[]{0, 2, 1}) {
            pages.add(page(controller.get(), tab));
        }
        for (Fragment tab : pages) {
            // An empty folder shows the rlNoMedia notice and hides the grid.
            assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rlNoMedia).getVisibility());
            assertEquals(View.GONE, grid(tab).getVisibility());
        }

        // Statuses come and one is saved while the app is away; back in it, the grids show them.
        write(new File(statuses, "a.jpg"), "a.jpg");
        write(new File(statuses, "c.mp4"), "c.mp4");
        write(new File(saved, "a.jpg"), "a.jpg");
        // Cycling the activity through pause, stop, restart and resume has to make every page
        // re-read its folder. Each grid then holds one file: photos a.jpg, videos c.mp4, saved
        // a.jpg.
        controller.pause().stop().restart().resume();
        idle();
        for (Fragment tab : pages) {
            assertEquals(View.GONE, tab.getView().findViewById(R.id.rlNoMedia).getVisibility());
            assertEquals(View.VISIBLE, grid(tab).getVisibility());
            assertEquals(1, names(grid(tab)).size());
        }
    }

    @Test
    public void bottomBarSwitchesBetweenTheGrids() {
        // This screen shows one grid at a time in R.id.frame and starts on the photos grid, with
        // a.jpg and b.png.
        WhtsMF_WhatsappMainActivity activity = Robolectric.setupActivity(WhtsMF_WhatsappMainActivity.class);
        idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(shown instanceof PhotoFragment);
        assertEquals(2, names(grid(shown)).size());

        // The videos button swaps in WhatsAppSaverFragment and moves the visible indicator from
        // vw_photo to vw_video.
        activity.findViewById(R.id.ll_Videos).performClick();
        idle();
        shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertTrue(shown instanceof WhatsAppSaverFragment);
        assertEquals(View.VISIBLE, activity.vw_video.getVisibility());
        assertEquals(View.GONE, activity.vw_photo.getVisibility());

        // The download button shows the saved grid in the same newest-first order, with
        // vw_creation visible.
        activity.findViewById(R.id.ll_Download).performClick();
        idle();
        shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame);
        assertEquals(List.of("b.png", "old.jpg"), names(grid(shown)));
        assertEquals(View.VISIBLE, activity.vw_creation.getVisibility());
    }

    @Test
    public void rotatingKeepsOneGrid() {
        // recreate() destroys the activity and builds a new one, as on rotation; the fragment
        // manager brings back the old fragment. Counting fragments in R.id.frame catches a second
        // grid stacked on the restored one.
        WhtsMF_WhatsappMainActivity rotated = Robolectric.buildActivity(WhtsMF_WhatsappMainActivity.class).setup().recreate().get();
        idle();
        List<Fragment> shown = rotated.fm.getFragments();
        assertEquals(1, shown.stream().filter(page -> page.getId() == R.id.frame).count());
        assertTrue(rotated.fm.findFragmentById(R.id.frame) instanceof PhotoFragment);
    }

    @Test
    public void savingAStatusCopiesItIntoTheSavedGrid() throws IOException {
        WhtsMF_WhatsStatusSaverActivity activity = startTabs();
        RecyclerView photos = grid(page(activity, 0));
        // The status is downloaded from its cell's icon, then the clock is run 500 ms for anything
        // the tap posted.
        cell(photos, "a.jpg", R.id.ivDownload).performClick();
        idleFor(500);

        File copy = new File(saved, "a.jpg");
        assertArrayEquals(Files.readAllBytes(new File(statuses, "a.jpg").toPath()), Files.readAllBytes(copy.toPath()));
        assertEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        idle();
        // After idling, the cell redraws as saved and its download icon is gone.
        assertEquals(View.GONE, cell(photos, "a.jpg", R.id.ivDownload).getVisibility());
        // At 3,000,000 ms the copy is newer than b.png, so the saved grid has to re-read the
        // folder and list a.jpg, b.png, old.jpg.
        copy.setLastModified(3_000_000L);
        assertEquals(List.of("a.jpg", "b.png", "old.jpg"), names(grid(page(activity, 2))));
    }

    @Test
    public void savingNeedsANetwork() {
        WhtsMF_WhatsStatusSaverActivity activity = startTabs();
        // With no active network the download has to copy nothing and show the
        // please_check_internet toast.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        cell(grid(page(activity, 0)), "a.jpg", R.id.ivDownload).performClick();
        idleFor(500);
        assertFalse(new File(saved, "a.jpg").exists());
        assertEquals(activity.getString(R.string.please_check_internet), ShadowToast.getTextOfLatestToast());
    }

    /** Taps a thumbnail of the given tab and starts the viewer it asks for. */
    private WhtsMF_WhatsStatusShowImageActivity openViewer(int tab, String name) {
        WhtsMF_WhatsStatusSaverActivity activity = startTabs();
        cell(grid(page(activity, tab)), name, R.id.ivWhatspp).performClick();
        idleFor(500);
        // Robolectric only records a started activity, so the viewer is built explicitly from the
        // captured intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WhtsMF_WhatsStatusShowImageActivity.class.getName(), intent.getComponent().getClassName());
        WhtsMF_WhatsStatusShowImageActivity viewer = Robolectric.buildActivity(WhtsMF_WhatsStatusShowImageActivity.class, intent).setup().get();
        idle();
        return viewer;
    }

    private static String title(Activity viewer) {
        return ((TextView) viewer.findViewById(R.id.tvTooltitle)).getText().toString();
    }

    @Test
    public void viewerPagesAndPlaysVideos() {
        WhtsMF_WhatsStatusShowImageActivity viewer = openViewer(1, "d.3gp");
        assertEquals("d.3gp", title(viewer));
        // The toolbar's own title stays empty; the name appears only in tvTooltitle.
        assertTrue("the file name alone", TextUtils.isEmpty(viewer.toolbar.getTitle()));
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.fabDownload).getVisibility());
        // For a video, download shows and set-as is hidden; the image test sees set-as shown.
        assertEquals(View.GONE, viewer.findViewById(R.id.fabSetas).getVisibility());

        // This relies on each page being tagged with its position as an Integer, since
        // findViewWithTag matches with equals.
        View page = viewer.viewPager.findViewWithTag(viewer.viewPager.getCurrentItem());
        page.findViewById(R.id.ivVideo).performClick();
        Intent play = shadowOf(viewer).getNextStartedActivity();
        assertEquals(superVideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the status file's absolute path in the "medium" extra, the same extra
        // superVideoPlayerActivityTest passes.
        assertEquals(new File(statuses, "d.3gp").getAbsolutePath(), play.getStringExtra("medium"));
    }

    @Test
    public void viewerSavesRepostsAndSetsAs() throws IOException {
        WhtsMF_WhatsStatusShowImageActivity viewer = openViewer(0, "a.jpg");
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.fabSetas).getVisibility());
        // No idle follows the tap, so the viewer's download has to copy within the click itself.
        viewer.findViewById(R.id.fabDownload).performClick();
        assertArrayEquals(Files.readAllBytes(new File(statuses, "a.jpg").toPath()),
                Files.readAllBytes(new File(saved, "a.jpg").toPath()));

        // No WhatsApp installed: repost says so.
        viewer.findViewById(R.id.fabRepost).performClick();
        assertEquals(viewer.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
        // Nothing is started when no target is found.
        assertNull(shadowOf(viewer).getNextStartedActivity());

        // The registered intent has to match the one the app resolves for repost to find a
        // WhatsApp target; the package name and activity name are enough for a ResolveInfo.
        Intent send = new Intent(Intent.ACTION_SEND).setPackage("com.whatsapp").setType("image/* video/*");
        ResolveInfo whatsapp = new ResolveInfo();
        whatsapp.activityInfo = new ActivityInfo();
        whatsapp.activityInfo.packageName = "com.whatsapp";
        whatsapp.activityInfo.name = "Share";
        shadowOf(viewer.getPackageManager()).addResolveInfoForIntent(send, whatsapp);
        viewer.findViewById(R.id.fabRepost).performClick();
        // The started intent is a chooser, and the share intent sits inside it as EXTRA_INTENT.
        Intent shared = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertNull("one screen for one tap", shadowOf(viewer).getNextStartedActivity());
        assertEquals("com.whatsapp", shared.getPackage());
        Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("synorel.taktak.tok.fileprovider", stream.getAuthority());
        // The stream is a content URI from the app's FileProvider, pointing at the file in the
        // statuses folder, not at the saved copy.
        assertTrue(stream.getPath().endsWith("/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/a.jpg"));

        viewer.findViewById(R.id.fabSetas).performClick();
        Intent setAs = shadowOf(viewer).getNextStartedActivity();
        // Set-as also goes through a chooser, wrapping an ATTACH_DATA intent whose data is a
        // content URI.
        Intent attach = setAs.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("content", attach.getData().getScheme());
    }

    private static void confirmDelete(WhtsMF_WhatsStatusShowImageActivity viewer) {
        viewer.findViewById(R.id.fabDelete).performClick();
        // The tap opens a confirmation dialog, and only its positive button deletes; idle runs
        // what that click posts.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void deleteMovesToTheItemThatTookItsPlace() {
        WhtsMF_WhatsStatusShowImageActivity viewer = openViewer(2, "b.png");
        List<String> before = new ArrayList<>();
        // WHATSAPP_LIST is the static list the viewer pages over, here the saved grid's list in
        // its order.
        for (DownloadItem item : WhtsMF_WhatsStatusShowImageActivity.WHATSAPP_LIST) {
            before.add(new File(item.getPath()).getName());
        }
        assertEquals(List.of("b.png", "old.jpg"), before);

        // Deleting index 0 of [b.png, old.jpg] shifts old.jpg into index 0, so the pager stays at
        // 0 while the title and currentFile change to it.
        confirmDelete(viewer);
        assertFalse(new File(saved, "b.png").exists());
        assertEquals(1, WhtsMF_WhatsStatusShowImageActivity.WHATSAPP_LIST.size());
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals("old.jpg", title(viewer));
        assertEquals("old.jpg", viewer.currentFile.getName());

        // The last one gone, the viewer closes.
        confirmDelete(viewer);
        assertFalse(new File(saved, "old.jpg").exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void deletingTheLastPageMovesBack() {
        // old.jpg sits at index 1, the last page.
        WhtsMF_WhatsStatusShowImageActivity viewer = openViewer(2, "old.jpg");
        assertEquals(1, viewer.viewPager.getCurrentItem());
        // Deleting the last page leaves no item to take its place, so the viewer steps back to
        // index 0 and shows b.png.
        confirmDelete(viewer);
        assertEquals(0, viewer.viewPager.getCurrentItem());
        assertEquals("b.png", title(viewer));
        assertEquals("b.png", viewer.currentFile.getName());
    }
}
