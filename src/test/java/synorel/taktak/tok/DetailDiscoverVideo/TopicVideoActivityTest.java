/*
 * Tests TopicVideoActivity, the page of one hashtag, and LiveUserInfoActivity, the page of one
 * author's videos, against the seeded data. A topic page shows the hashtag's counts and
 * description, plays a tapped grid cell, pages on scrolling and asks nothing while offline. An
 * author page lists only that author's videos and refreshes on a pull. It also pages correctly
 * after an offline attempt and after another author's page opens. Connectivity is switched by
 * setting the active network info to null and back.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static synorel.taktak.tok.DetailDiscoverVideo.DiscoverData.await;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import synorel.taktak.tok.DetailDiscoverVideo.liveuser.AuthorVideosFragment;
import synorel.taktak.tok.DetailDiscoverVideo.liveuser.AuthorVideosLoadMoreListener;
import synorel.taktak.tok.DetailDiscoverVideo.liveuser.LiveUserInfoActivity;
import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.R;
import synorel.taktak.tok.TestMedia;
import synorel.taktak.tok.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TopicVideoActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = DiscoverData.seed();
    }

    /**
     * Only the topic extra is given; the page loads everything else itself.
     */
    private TopicVideoActivity open(String topic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TopicVideoActivity.class).putExtra("topic", topic);
        return Robolectric.buildActivity(TopicVideoActivity.class, intent).setup().get();
    }

    private static String text(TopicVideoActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheHashtagsCountsAndGridAndPlaysATappedCell() throws Exception {
        TopicVideoActivity activity = open("#dance");
        // The grid data and the description may arrive at different times, so both are awaited.
        assertTrue(await(() -> activity.allListdata.size() == 3 && activity.findViewById(R.id.tv_topic_describe).getVisibility() == View.VISIBLE));
        // The title drops the leading '#'.
        assertEquals("dance", text(activity, R.id.tv_topic_title));
        assertEquals("3", text(activity, R.id.tv_topic_play_count));
        // 6 matches the collectedNum of v1–v3 (1+2+3).
        assertEquals("6", text(activity, R.id.tv_topic_like_count));
        // 6 matches three videos with commentNum 2 each.
        assertEquals("6", text(activity, R.id.tv_topic_comment_count));
        assertEquals("All about #dance", text(activity, R.id.tv_topic_describe));

        RecyclerView grid = activity.findViewById(R.id.recycler_topic_video_list);
        grid.measure(0, 0);
        // Laid out by hand so the cells exist to click.
        grid.layout(0, 0, 1080, 1920);
        assertEquals(3, grid.getAdapter().getItemCount());
        grid.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // Cell 2 is v3, the last #dance video.
        assertEquals("v3", started.getStringExtra("videoId"));
        ArrayList<UserVideoInfo> list = started.getParcelableArrayListExtra("video_list");
        assertEquals(3, list.size());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageUntilOneIsEmpty() throws Exception {
        // Twelve more #dance videos, 15 in all; the first page holds 12.
        for (int i = 0; i < 12; i++) {
            backend.store.videos.insert("id", "w" + i, "hashtag", "#dance", "url", "", "authorId", 7);
        }
        TopicVideoActivity activity = open("#dance");
        assertTrue(await(() -> activity.allListdata.size() == 12));
        RecyclerView grid = activity.findViewById(R.id.recycler_topic_video_list);
        // Scrolling to the last loaded cell and then far past it makes the grid report that it
        // reached the end.
        grid.scrollToPosition(11);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        grid.smoothScrollBy(0, 100000);
        // 15 = 12 from page 1 + 3 from page 2.
        assertTrue(await(() -> activity.allListdata.size() == 15));
        assertEquals(2, activity.pageIndex);
    }

    @Test
    public void offlineShowsTheNoticeAndAsksNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TopicVideoActivity activity = open("#dance");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txtinternet).getVisibility());
        // With no adapter set, no list was requested; the title still comes from the topic extra.
        assertNull(((RecyclerView) activity.findViewById(R.id.recycler_topic_video_list)).getAdapter());
        assertEquals("dance", text(activity, R.id.tv_topic_title));
    }

    @Test
    public void authorPageListsThatAuthorsVideosWithTheirCoversAndRefreshes() throws Exception {
        // Serves the cover address as a real picture so the image can load.
        synorel.taktak.tok.backend.WatchEndpoints.media(backend, "c.jpg", "image/png", TestMedia.picture());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveUserInfoActivity.class).putExtra("usserid", "8");
        LiveUserInfoActivity activity = Robolectric.buildActivity(LiveUserInfoActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView grid = activity.findViewById(R.id.uprecyclerview);
        // Author 8 owns v5 and v6 (ids above 4), so two cells.
        assertTrue(await(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2));
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // 50 matches v5's watchedTime (10 × 5).
        assertEquals("50", ((TextView) grid.getChildAt(0).findViewById(R.id.tv_like)).getText().toString());
        android.widget.ImageView image = grid.getChildAt(0).findViewById(R.id.upimage);
        // The image has a height after layout, so the cover has room to show.
        assertTrue(image.getHeight() > 0);
        assertTrue(await(() -> image.getDrawable() != null));
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SmallVideoPlayerActivity.class.getName(), started.getComponent().getClassName());
        // Cell 1 is v6.
        assertEquals("v6", started.getStringExtra("videoId"));

        // A new video by author 8 on another hashtag; the author page lists it too, so the refresh
        // shows 3.
        backend.store.videos.insert("id", "w1", "hashtag", "#other", "url", "", "authorId", 8);
        // Calls the refresh listener directly, as the refresh layout does when pulled down.
        new synorel.taktak.tok.DetailDiscoverVideo.liveuser.AuthorVideosRefreshListener(
                (synorel.taktak.tok.DetailDiscoverVideo.liveuser.AuthorVideosFragment) activity.getSupportFragmentManager().getFragments().get(0))
                .onRefresh((com.scwang.smart.refresh.layout.api.RefreshLayout) activity.findViewById(R.id.smart_refresh_tab));
        assertTrue(await(() -> grid.getAdapter().getItemCount() == 3));
    }

    @Test
    public void authorPageLoadsEachPageOnceAfterAnOfflineTryAndAnotherAuthorPage() throws Exception {
        // Author 8 now has 30 videos. With pages of 12: page 1 is v5, v6, w0–w9; page 2 is
        // w10–w21; page 3 is w22–w27.
        for (int i = 0; i < 28; i++) {
            backend.store.videos.insert("id", "w" + i, "hashtag", "#other", "url", "", "authorId", 8);
        }
        // Opened offline, the page asks nothing; the first pull-up online brings page 1.
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored later.
        android.net.NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Opened while offline; nothing is requested yet.
        AuthorVideosFragment author = authorPage("8");
        shadowOf(connectivity).setActiveNetworkInfo(online);
        new AuthorVideosLoadMoreListener(author).onLoadMore(author.smart_refresh_tab);
        // At least 12 here; the exact count at the end catches any page loaded twice.
        assertTrue(await(() -> author.alllistdata.size() >= 12));
        assertEquals("v5", author.alllistdata.get(0).id);

        // A pull-up while offline asks nothing; the next one, online, brings page 2 (w10 to w21).
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Offline, this pull must neither request nor advance the page.
        new AuthorVideosLoadMoreListener(author).onLoadMore(author.smart_refresh_tab);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        new AuthorVideosLoadMoreListener(author).onLoadMore(author.smart_refresh_tab);
        assertTrue(await(() -> author.alllistdata.size() >= 24));
        // 2 seeded + 22 w-videos puts w21 at index 23.
        assertEquals("w21", author.alllistdata.get(23).id);

        // Another author's page opened on top leaves this one at its page: the next is page 3.
        authorPage("7");
        new AuthorVideosLoadMoreListener(author).onLoadMore(author.smart_refresh_tab);
        assertTrue(await(() -> author.alllistdata.size() >= 30));
        // Exactly 30: page 3 added its six and no page came twice.
        assertEquals(30, author.alllistdata.size());
        assertEquals("w27", author.alllistdata.get(29).id);
    }

    /**
     * Returns the first fragment of the author page, which the casts here rely on being the videos
     * list.
     */
    private static AuthorVideosFragment authorPage(String authorId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveUserInfoActivity.class).putExtra("usserid", authorId);
        LiveUserInfoActivity activity = Robolectric.buildActivity(LiveUserInfoActivity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return (AuthorVideosFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }
}
