/*
 * Robolectric tests that drive superVideoPlayerActivity through an ActivityController. Before each
 * test a tiny mp4 is written into a TemporaryFolder, and its path goes in as the "medium" extra.
 * The tests then read the ExoPlayer out of the activity's ExoVideoView to check its media URI,
 * playback state and playWhenReady across pause, stop and restart. Loading is asynchronous, so
 * awaitPlayed polls while draining the main looper. The remaining tests tap the lock, back and
 * rotate views and check view visibility, finishing, the requested orientation and the window's
 * no-limits flag.
 */
package synorel.taktak.tok.Whps_Module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import synorel.taktak.tok.R;
import synorel.taktak.tok.Video_ExoPlayer_Control.ExoVideoView;

/** The local video player: plays the file given as "medium"; lock, rotate and back. */
@RunWith(RobolectricTestRunner.class)
public class SuperVideoPlayerActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File video;

    @Before
    public void setUp() throws IOException {
        // The lock flag is static, so it outlives each activity; resetting it stops a lock left by
        // an earlier test from hiding the controls or swallowing back here.
        superVideoPlayerActivity.isscrrenlock = false;
        // A one-second mp4 with no tracks (ftyp + moov/mvhd): Robolectric decodes no frames.
        ByteBuffer mp4 = ByteBuffer.allocate(24 + 116);
        // The box sizes written here (24 for the first box, 116 and 108 for the nested pair) equal
        // the bytes put after them, and 24 + 116 is the whole buffer, so array() has no unused
        // tail. Changing any put means changing these counts.
        mp4.putInt(24).put("ftypisom".getBytes()).putInt(0x200).put("isommp42".getBytes());
        mp4.putInt(116).put("moov".getBytes()).putInt(108).put("mvhd".getBytes()).putInt(0).putInt(0).putInt(0)
                .putInt(1000).putInt(1000).putInt(0x10000).putShort((short) 0x100).put(new byte[10]);
        for (int m : new int[]{0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000}) {
            mp4.putInt(m);
        }
        mp4.put(new byte[24]).putInt(1);
        // TemporaryFolder deletes the file after each test, so every test starts from a fresh
        // clip.
        video = folder.newFile("clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(mp4.array());
        }
    }

    /**
     * setup() takes the activity through create, start, resume and visible, so by the time it
     * returns the extras have been read and an empty path may already have made the activity
     * finish.
     */
    private ActivityController<superVideoPlayerActivity> start(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), superVideoPlayerActivity.class)
                .putExtra("medium", path).putExtra("videoPos", 2);
        return Robolectric.buildActivity(superVideoPlayerActivity.class, intent).setup();
    }

    private static SimpleExoPlayer player(superVideoPlayerActivity activity) {
        // Reads the player straight from ExoVideoView's field, so the asserts see the same player
        // the activity drives.
        return ((ExoVideoView) activity.findViewById(R.id.exo_player_view)).player;
    }

    /** Waits until the player has read the file and plays it (or has played it to its end). */
    private static void awaitPlayed(SimpleExoPlayer player) throws InterruptedException {
        // This polls at most 1000 × 20 ms, about 20 s. The player loads on its own threads and
        // posts state changes to the main looper, which Robolectric runs only when idled, so each
        // pass sleeps and then drains it. The states are ordered IDLE 1 < BUFFERING 2 < READY 3 <
        // ENDED 4, so the loop also stops on ended.
        for (int i = 0; i < 1000 && player.getPlaybackState() < Player.STATE_READY; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The error is checked before the state, so a file the player could not read fails with
        // its error rather than as a bare timeout.
        assertNull(player.getPlayerError());
        assertTrue(player.getPlaybackState() >= Player.STATE_READY);
        assertTrue(player.getPlayWhenReady());
    }

    @Test
    public void playsTheFileAndFollowsTheLifecycle() throws InterruptedException {
        ActivityController<superVideoPlayerActivity> controller = start(video.getPath());
        superVideoPlayerActivity activity = controller.get();
        assertFalse(activity.isFinishing());
        assertEquals("clip.mp4", activity.Videotitle.getText().toString());
        SimpleExoPlayer player = player(activity);
        // The path from the extra has to reach the player unchanged, as a file URI.
        assertEquals(Uri.fromFile(video), player.getCurrentMediaItem().playbackProperties.uri);
        awaitPlayed(player);

        // Pausing may only clear playWhenReady; stopping has to leave the player idle; restart and
        // resume have to load and play it again.
        controller.pause();
        assertFalse(player.getPlayWhenReady());
        controller.stop();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
        controller.restart().resume();
        awaitPlayed(player);
    }

    @Test
    public void withoutAFileThePlayerCloses() {
        // An empty path makes the activity finish inside setup().
        assertTrue(start("").get().isFinishing());
    }

    @Test
    public void lockHidesTheControlsAndBlocksBack() {
        superVideoPlayerActivity activity = start(video.getPath()).get();
        ExoVideoView videoView = activity.findViewById(R.id.exo_player_view);
        // The first tap locks.
        activity.findViewById(R.id.lockvideo).performClick();
        // uperlayout is a static field, read through the class rather than the instance.
        assertEquals(View.INVISIBLE, superVideoPlayerActivity.uperlayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.scrrenrotate.getVisibility());
        assertFalse(videoView.playerView.getUseController());
        // While locked, back is swallowed and the activity stays open.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        // The second tap unlocks, and back closes again.
        activity.findViewById(R.id.lockvideo).performClick();
        assertEquals(View.VISIBLE, superVideoPlayerActivity.uperlayout.getVisibility());
        assertTrue(videoView.playerView.getUseController());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backButtonsClose() {
        superVideoPlayerActivity activity = start(video.getPath()).get();
        activity.findViewById(R.id.superplayer_back).performClick();
        assertTrue(activity.isFinishing());

        // A second activity is needed, because the first is already finishing.
        activity = start(video.getPath()).get();
        SimpleExoPlayer player = player(activity);
        activity.findViewById(R.id.backbutton).performClick();
        assertTrue(activity.isFinishing());
        // Besides finishing, backbutton has to leave the player idle.
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void rotateSwitchesOrientation() {
        superVideoPlayerActivity activity = start(video.getPath()).get();
        // Each tap flips the requested orientation, starting with portrait on the first tap.
        activity.findViewById(R.id.screnrotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.findViewById(R.id.screnrotation).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // The sensor turning the device sideways lets the video draw under the system bars.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        ExoVideoView videoView = activity.findViewById(R.id.exo_player_view);
        // Clearing the flag first means the assert below proves the listener set it.
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        // 90 degrees is sideways; the ACCELEROMETER_ROTATION setting of 1 put above has to be in
        // place for this call to act.
        videoView.orientationHelper.screenOrientationListener.onOrientationChanged(90);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0);
        // 0 degrees is upright, and the flag has to be cleared again.
        videoView.orientationHelper.screenOrientationListener.onOrientationChanged(0);
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }
}
