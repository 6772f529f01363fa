/*
 * Exercises the favourite-sound list through a built SoundListMainActivity against a local
 * Backend. setUp seeds one favourite for user u1 and one for u2, then waits until the list shows
 * exactly one row. Each test then acts on row 0's views and checks the fragment's fields, the
 * dialog state or the backend store. Conditions that settle later are passed to await, and its
 * boolean result is asserted.
 */
package synorel.taktak.tok.DetailSoundLists.DetailFavouriteSounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static synorel.taktak.tok.TestMedia.await;

import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.concurrent.CountDownLatch;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailSoundLists.SoundListMainActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.TestMedia;
import synorel.taktak.tok.backend.Backend;

/**
 * The favourite sounds on the sound-list screen: listed and refreshed, previewed, taken off the
 * favourites, a sound whose file is gone, and a screen closed while its sound downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class SoundListFragmentTest {
    private Backend backend;
    private ActivityController<SoundListMainActivity> controller;
    private SoundListMainActivity activity;
    private SoundListFragment fragment;
    private RecyclerView list;
    private JSONObject beep;

    @Before
    public void setUp() throws Exception {
        // Storage is marked mounted before buildActivity, so the activity sees it from its first
        // lifecycle call.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = Backend.start();
        // The u_id is written before the activity is built; the one-row wait at the end of setUp
        // shows that only u1's favourites are listed.
        AppConfig.sharedPreferences.edit().putString("u_id", "u1").apply();
        beep = TestMedia.favouriteSound(backend, "u1");
        // Hum is favourited only by u2. It is the row the one-row wait proves is filtered out, and
        // the unfavourite test checks that it survives.
        JSONObject other = backend.store.sounds.insert("sound_name", "Hum");
        backend.store.table("fav_sounds").insert("fb_id", "u2", "sound_id", other.get("id"));
        controller = Robolectric.buildActivity(SoundListMainActivity.class).setup();
        activity = controller.get();
        // The fragment is fetched from its container so tests can read its pbar, thread, player
        // and datalist fields directly.
        fragment = (SoundListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.sound_list_container);
        list = activity.findViewById(R.id.recylerview);
        // Tests index row 0 as Beep, so setUp must not return before that row is laid out.
        assertTrue(await(() -> list.getChildCount() == 1));
    }

    /**
     * The row index is a RecyclerView child index, so it counts only rows that have been laid out.
     */
    private String name(int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.sound_name)).getText().toString();
    }

    @Test
    public void listsTheUsersFavouritesAndPullToRefreshReloadsThem() throws Exception {
        assertEquals("Beep", name(0));
        assertEquals(View.GONE, fragment.pbar.getVisibility());
        // The second u1 favourite is inserted after the first load, so it can appear only if the
        // refresh fetches again.
        JSONObject hum = backend.store.sounds.insert("sound_name", "Hum 2");
        backend.store.table("fav_sounds").insert("fb_id", "u1", "sound_id", hum.get("id"));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swiperefresh);
        // The swipe gesture is not simulated, so the private mListener is read by reflection and
        // onRefresh is called directly. setRefreshing(true) comes first, so isRefreshing being
        // false at the end shows the fragment cleared the spinner.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        assertTrue(await(() -> list.getChildCount() == 2));
        // Hum 2 is expected below Beep, at child 1, following the order the favourites were
        // inserted.
        assertEquals("Hum 2", name(1));
        assertFalse(swipe.isRefreshing());
    }

    @Test
    public void aRowTapPlaysTheSound() throws Exception {
        // The Beep aac URL is registered with ShadowMediaPlayer as 5000 ms long with a 0 ms
        // preparation delay, so the shadow player can prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(beep.getString("aac")), new ShadowMediaPlayer.MediaInfo(5000, 0));
        list.getChildAt(0).performClick();
        // The fragment's worker thread is awaited first; isPlaying is only meaningful once that
        // thread has finished.
        assertTrue(await(() -> !fragment.thread.isAlive()));
        assertTrue(fragment.player.isPlaying());
    }

    @Test
    public void unfavouritingTheLastSoundEmptiesTheList() throws Exception {
        list.getChildAt(0).findViewById(R.id.fav_btn).performClick();
        // The data list is awaited before the child count, since the rows go only after the
        // adapter's data is emptied.
        assertTrue(await(() -> fragment.datalist.isEmpty()));
        assertTrue(await(() -> list.getChildCount() == 0));
        // Zero rows remain for u1 while the table still holds one row, u2's. So removal deletes
        // only the current user's favourite.
        assertEquals(0, backend.store.table("fav_sounds").where("fb_id", "u1").size());
        assertEquals(1, backend.store.table("fav_sounds").size());
    }

    @Test
    public void aSoundThatCannotBeDownloadedLeavesTheListOpen() throws Exception {
        // Deleting Beep's media row makes its file unavailable before the done button is pressed.
        backend.store.table("media").remove("path", "/media/beep.aac");
        list.getChildAt(0).findViewById(R.id.done).performClick();
        // Waiting for the latest dialog to close, then checking isFinishing, shows that a failed
        // download dismisses progress but keeps the screen.
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aDownloadThatEndsAfterTheScreenClosedIsLetGo() throws Exception {
        // The latch holds the media reply inside the handler until the screen has been paused,
        // stopped and destroyed. The order of the destroy and countDown calls is what makes the
        // download end after the close.
        CountDownLatch served = new CountDownLatch(1);
        backend.handle("/media/beep.aac", call -> {
            served.await();
            return new Backend.Reply(200, "audio/aac", new byte[]{1, 2, 3});
        });
        list.getChildAt(0).findViewById(R.id.done).performClick();
        controller.pause().stop().destroy();
        served.countDown();
        // Passing requires only that the late reply is handled without error and that the progress
        // dialog ends up dismissed.
        assertTrue(await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }
}
