/*
 * Exercises the video feed screen against a seeded backend: three clips from one verified
 * uploader, a sound on the first clip and one comment on it by the viewer, who is logged in by
 * default. Each test opens DetailWatchVideosActivity through open, which waits for a player to
 * exist. The helpers then read the laid-out pages through the activity's layoutManager and click
 * inside the current page. The tests cover paging and player release, touch gestures, likes and
 * comments, login checks, sharing with and without a download, the profile overlay, the sound page
 * and loading one video by id. A media scanner shadow completes scans at once, so the share path
 * can go on.
 */
package synorel.taktak.tok.DetailWatchVideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.DetailProfilePage.ProfileTabsFragment;
import synorel.taktak.tok.DetailSoundLists.DetailVideoSoundActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.backend.Backend;
import synorel.taktak.tok.backend.WatchEndpoints;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WatchVideosTest.CompletingMediaScanner.class)
public class WatchVideosTest {

    /** The device's media scanner: reports each file scanned, with its address. */
    @Implements(MediaScannerConnection.class)
    public static class CompletingMediaScanner {
        /**
         * Calls the callback at once for each path, giving a file URI built from that path;
         * context and MIME types are unused.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, Uri.fromFile(new File(path)));
            }
        }
    }

    private Backend backend;
    /**
     * Set by open and read by page, text and click, so open must come first.
     */
    private DetailWatchVideosActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Storage must read as mounted before any activity is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage root it first saw; each test has its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        String pic = WatchEndpoints.media(backend, "ann.png", "image/png", new byte[]{1});
        // The uploader has a picture and verified set to 1; the viewer has neither, which the last
        // test relies on.
        backend.store.users.insert("fb_id", "u1", "first_name", "Ann", "last_name", "Lee", "username", "@ann", "profile_pic", pic, "verified", "1");
        backend.store.users.insert("fb_id", "viewer", "first_name", "Vic", "last_name", "Vo", "username", "@vic");
        backend.store.sounds.insert("id", "s1", "sound_name", "Tune", "thum", "", "mp3", "", "aac", "");
        // The tests address these rows as video ids 1 to 3 in insert order. Only id 1 carries
        // sound s1, so the sound page later lists one video.
        for (int i = 1; i <= 3; i++) {
            String url = WatchEndpoints.media(backend, "v" + i + ".mp4", "video/mp4", ("video " + i).getBytes());
            backend.store.videos.insert("fb_id", "u1", "description", "clip " + i, "video", url, "thum", "", "gif", "",
                    "sound_id", i == 1 ? "s1" : "", "view", "5");
        }
        // One comment on video 1, so the first page shows a comment count of 1.
        backend.store.comments.insert("fb_id", "viewer", "video_id", "1", "comments", "nice");
        login(true);
    }

    /**
     * Only is_login changes; the user id stays viewer, so a logged-out viewer is still the same
     * user.
     */
    private static void login(boolean in) {
        AppConfig.sharedPreferences.edit().putBoolean("is_login", in).putString("u_id", "viewer").commit();
    }

    /**
     * Polls up to 200 times with 25 ms sleeps, about 5 s in all. It idles the main looper after
     * each sleep so that replies posted by background work get handled. It returns the final check
     * so the caller can assert on it.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return condition.getAsBoolean();
    }

    /**
     * A non-null privious_player marks the first page as bound and playing; the activity field is
     * set before the wait so the lambda can read it.
     */
    private DetailWatchVideosActivity open(Intent intent) throws InterruptedException {
        activity = Robolectric.buildActivity(DetailWatchVideosActivity.class, intent).setup().get();
        assertTrue(await(() -> activity.privious_player != null));
        return activity;
    }

    /**
     * Null for a position that is not laid out, so callers ask only for page 0 or the current
     * page.
     */
    private View page(int position) {
        return activity.layoutManager.findViewByPosition(position);
    }

    private String text(int position, int id) {
        return ((TextView) page(position).findViewById(id)).getText().toString();
    }

    private void click(int id) {
        // Clicks within the page the activity reports as current, then runs the work the click
        // queued.
        page(activity.currentPage).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void homeOpensTheFeedOnTheFirstVideo() throws Exception {
        DetailMainMenuActivity menu = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
        menu.findViewById(R.id.menu_home).performClick();
        Intent started = shadowOf(menu).getNextStartedActivity();
        assertEquals(DetailWatchVideosActivity.class.getName(), started.getComponent().getClassName());

        open(started);
        // All three seeded videos load, and page 0 shows clip 1's text, the sound name, one
        // comment and the verified badge.
        assertEquals(3, activity.data_list.size());
        assertEquals(0, activity.currentPage);
        assertEquals("clip 1", text(0, R.id.desc_txt));
        assertEquals("Tune", text(0, R.id.sound_name));
        assertEquals("1", text(0, R.id.comment_txt));
        assertEquals(View.VISIBLE, page(0).findViewById(R.id.varified_btn).getVisibility());
    }

    @Test
    public void scrollingPlaysTheNextVideoAndReleasesTheOneLeft() throws Exception {
        // An empty intent loads the full feed.
        open(new Intent());
        SimpleExoPlayer first = activity.privious_player;
        // A one-element array lets the anonymous listener record the release.
        boolean[] released = {false};
        first.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onPlayerReleased(EventTime eventTime) {
                released[0] = true;
            }
        });

        // Moving to position 1 should switch currentPage, release the old player and start a new
        // one that plays.
        activity.recyclerView.scrollToPosition(1);
        assertTrue(await(() -> activity.currentPage == 1 && activity.privious_player != null));
        assertTrue(released[0]);
        assertNotSame(first, activity.privious_player);
        assertTrue(activity.privious_player.getPlayWhenReady());
    }

    @Test
    public void tapPausesDoubleTapLikesAndFlingOpensTheProfile() throws Exception {
        open(new Intent());
        View player = page(0).findViewById(R.id.playerview);
        // A single time base for all events. The second press comes 100 ms after the first, inside
        // the platform's double-tap window, so that pair reads as a double tap.
        long t = SystemClock.uptimeMillis();
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, 50, 0));
        // A single tap pauses playback.
        assertTrue(!activity.privious_player.getPlayWhenReady());

        player.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 100, MotionEvent.ACTION_DOWN, 50, 50, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t + 100, t + 150, MotionEvent.ACTION_UP, 50, 50, 0));
        assertTrue(activity.privious_player.getPlayWhenReady());
        // The double tap resumes playback and likes: one stored like and a count of 1 on the page.
        assertTrue(await(() -> backend.store.likes.size() == 1 && "1".equals(text(0, R.id.like_txt))));

        // Moving 2 s on keeps the swipe from joining the earlier taps.
        t += 2000;
        player.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 100, 0));
        // The finger travels 200 px left in 40 ms, about 5000 px per second, which should open the
        // uploader's profile in watch_fragment.
        player.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 100, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.watch_fragment) instanceof ProfileTabsFragment);
    }

    @Test
    public void likeChangesTheCountsAndUnlikeTakesItBack() throws Exception {
        open(new Intent());
        click(R.id.like_layout);
        // The count changes on screen at once, while the store is checked later because the
        // request runs in the background.
        assertEquals("1", text(0, R.id.like_txt));
        assertTrue(await(() -> backend.store.likes.where("fb_id", "viewer").size() == 1));

        click(R.id.like_layout);
        assertEquals("0", text(0, R.id.like_txt));
        // A second click removes the like on screen and in the store.
        assertTrue(await(() -> backend.store.likes.size() == 0));
    }

    @Test
    public void commentIsSentAndTheCountFollows() throws Exception {
        open(new Intent());
        click(R.id.comment_layout);
        assertEquals(View.VISIBLE, activity.comment_panel.getVisibility());
        assertTrue(await(() -> activity.comments.size() == 1));
        // The seeded comment is shown as first and last name, a colon, then the text.
        assertEquals("Vic Vo: nice", activity.comments.get(0));

        activity.message_edit.setText("great");
        activity.send_btn.performClick();
        assertTrue(await(() -> activity.comments.size() == 2));
        assertEquals(2, backend.store.comments.where("video_id", "1").size());
        // After sending, the store holds two comments on video 1, the page count reads 2, the
        // input is cleared and the send button shows again.
        assertEquals("2", text(0, R.id.comment_txt));
        assertEquals("", activity.message_edit.getText().toString());
        assertEquals(View.VISIBLE, activity.send_btn.getVisibility());

        // Back closes the comment panel first, rather than the activity.
        activity.onBackPressed();
        assertEquals(View.GONE, activity.comment_panel.getVisibility());
    }

    @Test
    public void likeAndCommentNeedALogin() throws Exception {
        // Logged out before open, so the screen starts without a login.
        login(false);
        open(new Intent());
        click(R.id.like_layout);
        assertEquals("Please Login.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(0, R.id.like_txt));

        click(R.id.comment_layout);
        activity.message_edit.setText("hello");
        // Clears the toast from the like attempt, so the next assertion sees the toast from send.
        ShadowToast.reset();
        activity.send_btn.performClick();
        assertEquals("Please Login.", ShadowToast.getTextOfLatestToast());
        // Leaves time for any stray request to reach the backend; the stores still hold no like
        // and only the seeded comment.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.store.likes.size());
        assertEquals(1, backend.store.comments.size());
    }

    @Test
    public void shareDownloadsTheVideoThenOffersIt() throws Exception {
        open(new Intent());
        File saved = new File(AppConfig.download_folder, "1.mp4");
        // Deleting the file forces the share path to download it first.
        saved.delete();
        click(R.id.shared_layout);

        // The chooser starts only after the download and the scan complete, and the scanner shadow
        // makes the scan complete at once.
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertArrayEquals("video 1".getBytes(), Files.readAllBytes(saved.toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // After a download, the stream is the file URI the scanner shadow reported for the saved
        // path.
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(activity.getPackageName()));
    }

    @Test
    public void shareOfASavedFileOffersItAtOnce() throws Exception {
        open(new Intent());
        File saved = new File(AppConfig.download_folder, "1.mp4");
        // With the file already present, nothing is downloaded: its content stays as written, and
        // the share gets a content URI with read permission.
        Files.write(saved.toPath(), "kept".getBytes());
        click(R.id.shared_layout);

        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("kept", new String(Files.readAllBytes(saved.toPath())));
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void avatarOpensTheProfileAndClosingItReloadsTheVideo() throws Exception {
        open(new Intent());
        click(R.id.user_pic);
        shadowOf(Looper.getMainLooper()).idle();
        ProfileTabsFragment profile = (ProfileTabsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.watch_fragment);
        assertNotNull(profile);
        // The overlay shows the uploader's first and last name.
        assertEquals("Ann Lee", profile.username_txt.getText().toString());

        // A like added while the profile is open, with a key of user id, slash, video id; closing
        // the profile must reload video 1 to show it.
        backend.store.likes.insert("key", "u1/1", "fb_id", "u1", "video_id", "1");
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.watch_fragment));
        // The reload arrives in the background, so the test waits for the model's count before
        // checking the page and playback.
        assertTrue(await(() -> "1".equals(activity.data_list.get(0).like_count)));
        assertEquals("1", text(0, R.id.like_txt));
        assertTrue("the video plays on", activity.privious_player.getPlayWhenReady());
    }

    @Test
    public void soundDiscOpensTheVideosOfTheSound() throws Exception {
        open(new Intent());
        click(R.id.sound_image_layout);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailVideoSoundActivity.class.getName(), started.getComponent().getClassName());

        DetailVideoSoundActivity sound = Robolectric.buildActivity(DetailVideoSoundActivity.class, started).setup().get();
        // Only video 1 uses the sound, so the sound page lists exactly one video.
        assertTrue(await(() -> sound.data_list.size() == 1));
        assertEquals("Tune", ((TextView) sound.findViewById(R.id.sound_name)).getText().toString());
        assertEquals("1", sound.data_list.get(0).video_id);
        RecyclerView grid = sound.findViewById(R.id.recylerview);
        assertEquals(1, grid.getAdapter().getItemCount());
    }

    @Test
    public void oneVideoIsLoadedById() throws Exception {
        // With a video_id extra, only that one video is loaded.
        open(new Intent().putExtra("video_id", "2"));
        assertEquals(1, activity.data_list.size());
        assertEquals("clip 2", text(0, R.id.desc_txt));
    }

    @Test
    public void aRowOfAnUploaderWithoutAPictureIsBoundWhole() throws Exception {
        // A fourth video, uploaded by the viewer, who has no profile picture.
        backend.store.videos.insert("fb_id", "viewer", "description", "clip 4", "video", backend.url() + "media/v1.mp4", "thum", "", "gif", "",
                "sound_id", "", "view", "5");
        // The viewer's own like, so the heart must show filled.
        backend.store.likes.insert("key", "viewer/4", "fb_id", "viewer", "video_id", "4");
        backend.store.comments.insert("fb_id", "u1", "video_id", "4", "comments", "hi");
        open(new Intent().putExtra("video_id", "4"));
        assertEquals("1", text(0, R.id.like_txt));
        assertEquals("1", text(0, R.id.comment_txt));
        ImageView heart = page(0).findViewById(R.id.like_image);
        // Matching constant states shows the filled-heart drawable is the one displayed.
        assertSame(activity.getResources().getDrawable(R.drawable.ic_like_fill).getConstantState(), heart.getDrawable().getConstantState());
    }
}
