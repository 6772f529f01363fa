/*
 * Drives the discover tab of the main menu against the seeded hashtags: #dance with v1–v3 and
 * #funny with v4–v6. setUp opens the menu, clicks the discover item and waits until the hashtag
 * and section adapters exist, since they fill from replies on other threads. Recycler views get no
 * layout pass here, so layout() measures and lays them out by hand before rows are read. The tests
 * cover the hashtag list and its cover clicks, load-more paging, the search filter over sections,
 * a section's player and the threads it ends, and which links CommonRouter opens.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static synorel.taktak.tok.DetailDiscoverVideo.DiscoverData.await;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DiscoverVideoFragmentTest {
    /**
     * Kept so tests can add rows after seeding.
     */
    private Backend backend;
    private DetailMainMenuActivity menu;
    private DiscoverVideoFragment fragment;

    @Before
    public void setUp() throws Exception {
        backend = DiscoverData.seed();
        menu = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
        // Idling after the click lets the fragment transaction commit before the fragment is
        // looked up.
        menu.findViewById(R.id.menu_discover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        fragment = (DiscoverVideoFragment) menu.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
        // Both adapters are set only after their replies arrive, hence the wait.
        assertTrue(await(() -> fragment.mHashtagAdapter != null && fragment.adapter != null));
    }

    /**
     * Measuring with 0 specs (unspecified) and then laying out in a 1080×5000 box makes every row
     * bind, so getChildAt returns real rows.
     */
    private static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        return list;
    }

    @Test
    public void listsTheHashtagsAndOpensTheTappedCoverInThePlayer() {
        RecyclerView list = layout(fragment.recyclerView);
        // Four items for two hashtags: each gives a title row and a covers row (0 dance title, 1
        // dance covers, 2 funny title, 3 funny covers).
        assertEquals(4, list.getAdapter().getItemCount());
        // The title is shown without its leading '#'.
        assertEquals("dance", ((TextView) list.getChildAt(0).findViewById(R.id.tv_hash_tag_merge_title_title)).getText().toString());
        assertEquals("funny", ((TextView) list.getChildAt(2).findViewById(R.id.tv_hash_tag_merge_title_title)).getText().toString());

        RecyclerView covers = layout(list.getChildAt(3).findViewById(R.id.recycler_merge_hashtag_video_cover));
        // Four covers for #funny's three videos; the extra fourth one opens the topic page.
        assertEquals(4, covers.getAdapter().getItemCount());
        covers.getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmallVideoPlayerDiscover.class.getName(), started.getComponent().getClassName());
        // Cover 1 of #funny (v4, v5, v6) is v5.
        assertEquals("v5", started.getStringExtra("videoId"));
        assertEquals(1, started.getIntExtra("position", -1));
        assertEquals("#funny", started.getStringExtra("hashtag"));
        ArrayList<UserVideoInfo> videos = started.getParcelableArrayListExtra("video_list");
        // The player gets the whole hashtag's list, not just the tapped video.
        assertEquals(3, videos.size());

        covers.getChildAt(3).performClick();
        started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TopicVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("#funny", started.getStringExtra("topic"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        for (int i = 0; i < 10; i++) {
            backend.store.hashtags.insert("name", "#more" + i);
        }
        // Pages hold 10 hashtags: the first page had the 2 seeded ones, the second holds #more8, #more9.
        // What the refresh layout calls when the list is pulled up at its end.
        new LoadMoreListener(fragment).onLoadMore(fragment.refreshLayout);
        // 8 items = 4 hashtags × 2 rows once page 2 is appended.
        assertTrue(await(() -> fragment.mHashtagAdapter.getItemCount() == 8));
        // The page index reads 2 after the second page has loaded.
        assertEquals(2, fragment.pageIndex);
        assertEquals("#more9", fragment.mHashtagAdapter.mData.get(fragment.mHashtagAdapter.mData.size() - 1).name);
    }

    @Test
    public void searchFiltersTheSectionsByTitle() throws Exception {
        RecyclerView sections = layout(fragment.section_recyclerview);
        // One section per seeded hashtag.
        assertEquals(2, sections.getAdapter().getItemCount());
        ((EditText) fragment.getView().findViewById(R.id.search_edit)).setText("FUN");
        // "FUN" matches "#funny", so the filter ignores case. It is awaited because the list
        // changes after the text change.
        assertTrue(await(() -> sections.getAdapter().getItemCount() == 1));
        // Laid out again because the adapter's contents changed.
        layout(sections);
        assertEquals("#funny", ((TextView) sections.getChildAt(0).findViewById(R.id.title)).getText().toString());
        ((EditText) fragment.getView().findViewById(R.id.search_edit)).setText("");
        // Empty text brings both sections back.
        assertTrue(await(() -> sections.getAdapter().getItemCount() == 2));
    }

    @Test
    public void aSectionCoverPlaysThatSection() throws Exception {
        RecyclerView sections = layout(fragment.section_recyclerview);
        // The covers inside the first section (#dance).
        RecyclerView covers = layout(sections.getChildAt(0).findViewById(R.id.horizontal_recylerview));
        covers.getChildAt(2).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DiscoverVideoPlayActivity.class.getName(), started.getComponent().getClassName());
        // Cover 2 of #dance is position 2, which is v3 on the player's list.
        assertEquals(2, started.getIntExtra("position", -1));

        // Playback threads already alive before this player, so only the player's own are judged.
        Set<Thread> before = playbackThreads();
        ActivityController<DiscoverVideoPlayActivity> controller = Robolectric.buildActivity(DiscoverVideoPlayActivity.class, started).setup();
        DiscoverVideoPlayActivity player = controller.get();
        assertEquals(3, player.adapter.getItemCount());
        assertEquals("v3", player.data_list.get(2).video_id);
        assertEquals(DiscoverData.VIDEO.length > 0, player.data_list.get(2).video_url.endsWith("media/v.mp4"));

        // Leaving the player releases every player it made (a released one ends its thread).
        controller.pause().stop().destroy();
        // Threads end asynchronously after release, so the wait lasts until no thread outside the
        // snapshot remains.
        assertTrue(await(() -> before.containsAll(playbackThreads())));
    }

    /** The playback threads of the players now alive. */
    private static Set<Thread> playbackThreads() {
        // ExoPlayer runs each player's internal loop on a thread with this name; alive ones are
        // matched by name.
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("ExoPlayer:Playback") && thread.isAlive()) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void routerOpensOnlyHashtagLinks() {
        Application app = RuntimeEnvironment.getApplication();
        // Code 1 with a hashTagDetail link opens the topic page for the link's topic.
        CommonRouter.INSTANCE.commonRouter(app, 1, link("hashTagDetail", "#dance"));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(TopicVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("#dance", started.getStringExtra("topic"));

        // An author link, a familyRanking link, code 2, and null content each start nothing. The
        // single assertNull covers all four calls.
        CommonRouter.INSTANCE.commonRouter(app, 1, link("author", "#dance"));
        CommonRouter.INSTANCE.commonRouter(app, 1, link("familyRanking", "#dance"));
        CommonRouter.INSTANCE.commonRouter(app, 2, link("hashTagDetail", "#dance"));
        CommonRouter.INSTANCE.commonRouter(app, 1, null);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static LinkContent link(String link, String topic) {
        // Only the link type and topic vary; every other field is empty or zero.
        return new LinkContent(link, "", topic, "", "", "", 0, "", "", "", 0, 0, "", "");
    }
}
