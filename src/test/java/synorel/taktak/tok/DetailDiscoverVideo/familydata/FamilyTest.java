/*
 * Tests the family lists on the discover tab (hot, featured and new) and FamilyRankingActivity, a
 * family's page. The page has a header and three tabs of moments: hot, latest and featured. setUp
 * seeds families and moments and routes RxJava errors that cannot be delivered into crashes, so a
 * test can assert that no reply observer threw. Several tests replace endpoints with replies that
 * lack data, carry a failing code or fail outright. They then check that lists stay empty and tabs
 * still load more. Helpers open a family page, pick a tab's fragment by type, lay lists out by
 * hand and idle the main looper until a condition holds.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import synorel.taktak.tok.DetailDiscoverVideo.DiscoverVideoFragment;
import synorel.taktak.tok.DetailDiscoverVideo.SmallVideoPlayerActivity;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyLoadMoreListener;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyVideoLoadMoreListener;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyMomentFragment;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyVideoFragment;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FeaturedFragment;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FeaturedLoadMoreListener;
import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.backend.Backend;

/**
 * Two families: f1 (30 members, featured) with 22 moments (the hottest is m5, the newest m22, m3
 * featured), and the newer f2 (10 members) with one.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {
    private Backend backend;
    /** What a reply's observer threw: on a device, a crash. */
    private final List<Throwable> crashes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // RxJava hands errors with no observer left to this handler; without one they would be
        // rethrown. Asserting crashes equals "[]" prints any error in the failure message.
        RxJavaPlugins.setErrorHandler(crashes::add);
        backend = Backend.start();
        // One leader object shared by both families.
        JSONObject leader = new JSONObject().put("userId", "7").put("nickname", "Ann").put("avatar", "");
        backend.store.families.insert("id", "f1", "familyName", "Dancers", "introduce", "We dance", "memberNums", 30,
                "createdAt", "2024-01-01", "featured", true, "leader", leader);
        backend.store.families.insert("id", "f2", "familyName", "Singers", "introduce", "We sing", "memberNums", 10,
                "createdAt", "2024-02-01", "leader", leader);
        // Every moment but m5 has watchedTime equal to its number, so hot order is m5, then m22
        // down to m1.
        for (int i = 1; i <= 22; i++) {
            moment("f1", i, i == 5 ? 1000 : i, i == 3 ? 1 : 0);
        }
        moment("f2", 23, 1, 0);
    }

    /**
     * createdAt is zero-padded, so text order equals day order. The inserted row is returned;
     * tests add fields to it afterwards, and the replies then carry those fields.
     */
    private JSONObject moment(String family, int i, int watched, int feature) throws Exception {
        JSONObject video = new JSONObject().put("id", "m" + i).put("url", backend.url() + "media/m.mp4")
                .put("title", "moment " + i).put("watchedTime", watched).put("authorId", 7);
        return backend.store.table("moments").insert("familyId", family, "userId", "7", "name", "Ann", "momentAvatar", "",
                "createdAt", String.format("2024-03-%02d", i), "isFeature", feature, "videoInfo", video);
    }

    @After
    public void tearDown() {
        // Reset so the handler does not carry into other test classes.
        RxJavaPlugins.reset();
    }

    /**
     * Up to 100 passes of 50 ms. Each pass advances the main looper's clock by 50 ms, so delayed
     * posts also run.
     */
    private static boolean await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    private static RecyclerView layout(RecyclerView list) {
        list.measure(0, 0);
        // 20000 high so every row of a 20-row page binds.
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the discover item and idles so the child family fragments exist before lookup.
     */
    private DiscoverVideoFragment discover() {
        DetailMainMenuActivity menu = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
        menu.findViewById(R.id.menu_discover).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DiscoverVideoFragment) menu.getSupportFragmentManager().findFragmentById(R.id.MainMenuFragment);
    }

    @Test
    public void discoverListsTheFamiliesAndARowOpensTheFamilyPage() throws Exception {
        DiscoverVideoFragment discover = discover();
        FamilyListFragment hot = (FamilyListFragment) discover.getChildFragmentManager().findFragmentById(R.id.family_hot);
        FeaturedFamilyFragment featured = (FeaturedFamilyFragment) discover.getChildFragmentManager().findFragmentById(R.id.family_featured);
        NewFamilyFragment fresh = (NewFamilyFragment) discover.getChildFragmentManager().findFragmentById(R.id.family_new);
        assertTrue(await(() -> hot.adapter != null && featured.adapter != null && fresh.adapter != null));
        assertEquals("Dancers", text(layout(hot.recyclerviews).getChildAt(0), R.id.tvfamilyname));
        assertEquals("30", text(hot.recyclerviews.getChildAt(0), R.id.tvmembersss));
        // Hot lists both families, featured only f1, the one marked featured.
        assertEquals(2, hot.adapter.getItemCount());
        assertEquals(1, featured.adapter.getItemCount());
        // f2 is newer, so it heads the new list.
        assertEquals("Singers", text(layout(fresh.recyclerviews).getChildAt(0), R.id.tvfamilyname));
        // The progress bar hides once the list has loaded.
        assertEquals(View.GONE, hot.p_bar.getVisibility());

        // Row 1 of hot is f2; its id goes under "mfamilyid".
        hot.recyclerviews.getChildAt(1).performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FamilyRankingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("f2", started.getStringExtra("mfamilyid"));
    }

    @Test
    public void aReplyWithoutDataOrAnErrorLeavesTheListEmpty() throws Exception {
        // Replies with code 200 but no data field.
        backend.handle("/api/family/getRankList", call -> new JSONObject().put("code", 200).put("msg", "none"));
        backend.handle("/api_v2/family/getNewFamilyListByPage", call -> new JSONObject().put("code", 200).put("msg", "none"));
        // The featured list's request fails with HTTP 500.
        backend.handle("/api_v2/family/getFeaturedFamilyListByPage", call -> new Backend.Reply(500, "text/plain", "down"));
        DiscoverVideoFragment discover = discover();
        FamilyListFragment hot = (FamilyListFragment) discover.getChildFragmentManager().findFragmentById(R.id.family_hot);
        FeaturedFamilyFragment featured = (FeaturedFamilyFragment) discover.getChildFragmentManager().findFragmentById(R.id.family_featured);
        NewFamilyFragment fresh = (NewFamilyFragment) discover.getChildFragmentManager().findFragmentById(R.id.family_new);
        // Waiting on all three progress bars means every reply, good or failed, has been handled.
        assertTrue(await(() -> hot.p_bar.getVisibility() == View.GONE && featured.p_bar.getVisibility() == View.GONE
                && fresh.p_bar.getVisibility() == View.GONE));
        // No adapter is set when there is nothing to show.
        assertNull(hot.adapter);
        assertNull(featured.adapter);
        assertNull(fresh.adapter);
    }

    @Test
    public void familyPageShowsTheHeaderAndEachTabPlaysItsMoments() throws Exception {
        FamilyRankingActivity page = open("f1");
        // The header fills from a reply, so the wait is on the family name.
        assertTrue(await(() -> text(page.getWindow().getDecorView(), R.id.tvfamilyname).equals("Dancers")));
        // The member count is shown with a " Members" suffix.
        assertEquals("30 Members", page.tvmembers.getText().toString());
        assertEquals("We dance", page.tvdescroption.getText().toString());
        assertEquals("Ann", page.txtfounder.getText().toString());
        assertEquals("Latest Moment", page.tabslayout.getTabAt(1).getText().toString());

        FamilyVideoFragment hot = (FamilyVideoFragment) fragment(page, 0);
        assertTrue(await(() -> hot.momentlistadapter != null));
        // The first page holds 20 of f1's 22 moments.
        assertEquals(20, hot.momentlistadapter.getItemCount());
        assertEquals("m5", hot.mainListsdata.get(0).getVideoInfo().id);
        // Row 1 in hot order is m22 (watched 22, second after m5's 1000).
        layout(hot.recyclerview).getChildAt(1).performClick();
        Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SmallVideoPlayerActivity.class.getName(), played.getComponent().getClassName());
        assertEquals(1, played.getIntExtra("position", -1));
        ArrayList<UserVideoInfo> videos = played.getParcelableArrayListExtra("video_list");
        // The list entry at the passed position is the played video.
        assertEquals(played.getStringExtra("videoId"), videos.get(1).id);
        assertEquals("m22", played.getStringExtra("videoId"));
        assertEquals("f1", played.getStringExtra("familyId"));
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE));
        NetworkInfo online = ((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Offline, the load-more asks nothing; online, it loads the remaining two. Reaching
        // exactly 22 shows the offline pull neither advanced the page nor repeated one.
        network.setActiveNetworkInfo(null);
        new FamilyVideoLoadMoreListener(hot).onLoadMore(hot.smart_refresh_tab);
        network.setActiveNetworkInfo(online);
        new FamilyVideoLoadMoreListener(hot).onLoadMore(hot.smart_refresh_tab);
        assertTrue(await(() -> hot.mainListsdata.size() == 22));
        assertEquals("m1", hot.mainListsdata.get(21).getVideoInfo().id);

        FamilyMomentFragment latest = (FamilyMomentFragment) fragment(page, 1);
        assertTrue(await(() -> latest.momentlistadapter != null));
        assertEquals("m22", latest.mainListsdata.get(0).getVideoInfo().id);
        // Latest is newest first, so page 2 ends with m1, the oldest.
        new FamilyLoadMoreListener(latest).onLoadMore(latest.smart_refresh_latest);
        assertTrue(await(() -> latest.mainListsdata.size() == 22));
        assertEquals("m1", latest.mainListsdata.get(21).getVideoInfo().id);

        FeaturedFragment featured = featured(page);
        // f1 has a single featured moment, m3.
        assertEquals(1, featured.momentlistadapter.getItemCount());
        layout(featured.recyclerview).getChildAt(0).performClick();
        played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("m3", played.getStringExtra("videoId"));
        assertEquals("f1", played.getStringExtra("familyId"));

        // The featured tab plays its row. Leaving for tab 1 releases the player and clears the
        // field, and returning starts it again.
        assertTrue(featured.privious_player.getPlayWhenReady());
        page.viewpager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(featured.privious_player);
        page.viewpager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(featured.privious_player.getPlayWhenReady());
        // From tab 0 the featured tab is two pages away. Back on it, the player returns only after
        // its rows load again, so it is awaited.
        page.viewpager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        page.viewpager.setCurrentItem(2);
        assertTrue(await(() -> featured.privious_player != null));
        assertTrue(featured.privious_player.getPlayWhenReady());
    }

    @Test
    public void aFamilyWithoutALeaderShowsItsHeaderWithoutAFounder() throws Exception {
        // f3 has no leader and no createdAt.
        backend.store.families.insert("id", "f3", "familyName", "Painters", "introduce", "We paint", "memberNums", 4);
        FamilyRankingActivity page = open("f3");
        assertTrue(await(() -> page.tvfamilyname.getText().toString().equals("Painters")));
        shadowOf(Looper.getMainLooper()).idle();
        // The founder stays empty, and no observer threw on the missing leader.
        assertEquals("", page.txtfounder.getText().toString());
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void momentRepliesWithoutDataShowEmptyTabsThatLoadMore() throws Exception {
        // Every moment endpoint answers with code 200 and no data.
        for (String path : new String[]{"getFamilyMomentHot", "getFamilyMoment", "getFeatureFamilyMoment"}) {
            backend.handle("/api/family/" + path, call -> new JSONObject().put("code", 200).put("msg", "none"));
        }
        FamilyRankingActivity page = open("f1");
        FamilyVideoFragment hot = (FamilyVideoFragment) fragment(page, 0);
        FamilyMomentFragment latest = (FamilyMomentFragment) fragment(page, 1);
        assertTrue(await(() -> hot.momentlistadapter != null && latest.momentlistadapter != null));
        new FamilyVideoLoadMoreListener(hot).onLoadMore(hot.smart_refresh_tab);
        new FamilyLoadMoreListener(latest).onLoadMore(latest.smart_refresh_latest);
        FeaturedFragment featured = featured(page);
        new FeaturedLoadMoreListener(featured).onLoadMore(featured.smart_refresh_tab);
        // Used only as a delay for late errors to surface; the result is ignored and the next line
        // asserts there are none.
        await(() -> !crashes.isEmpty());
        assertEquals("[]", crashes.toString());
        // The sum of all three tabs is 0: no rows from replies without data.
        assertEquals(0, hot.momentlistadapter.getItemCount() + latest.momentlistadapter.getItemCount()
                + featured.momentlistadapter.getItemCount());
    }

    @Test
    public void aFailedFirstPageOfMomentsShowsEmptyTabsThatLoadMore() throws Exception {
        // One featured f2 moment, served by every endpoint's later pages.
        JSONArray moments = new JSONArray().put(moment("f2", 24, 1, 1));
        for (String path : new String[]{"getFamilyMomentHot", "getFamilyMoment", "getFeatureFamilyMoment"}) {
            // The latest tab's first page is a failed reply; the others find the server down.
            backend.handle("/api/family/" + path, call -> !"1".equals(call.param("pageIndex")) ? new JSONObject().put("code", 200).put("data", moments)
                    : path.equals("getFamilyMoment") ? new JSONObject().put("code", 500).put("data", moments) : new Backend.Reply(503, "text/plain", "down"));
        }
        FamilyRankingActivity page = open("f1");
        FamilyVideoFragment hot = (FamilyVideoFragment) fragment(page, 0);
        FamilyMomentFragment latest = (FamilyMomentFragment) fragment(page, 1);
        assertTrue(await(() -> hot.momentlistadapter != null && latest.momentlistadapter != null));
        FeaturedFragment featured = featured(page);
        // A failed first page leaves every tab empty, yet each adapter exists.
        assertEquals(0, hot.mainListsdata.size() + latest.mainListsdata.size() + featured.mainListsdata.size());
        new FamilyVideoLoadMoreListener(hot).onLoadMore(hot.smart_refresh_tab);
        new FamilyLoadMoreListener(latest).onLoadMore(latest.smart_refresh_latest);
        new FeaturedLoadMoreListener(featured).onLoadMore(featured.smart_refresh_tab);
        // The wait ends early if an error is recorded; the assert below then shows it. 3 = one
        // moment per tab from page 2.
        assertTrue(await(() -> hot.momentlistadapter.getItemCount() + latest.momentlistadapter.getItemCount()
                + featured.momentlistadapter.getItemCount() == 3 || !crashes.isEmpty()));
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void aPageOfFamiliesWithoutRecordsShowsAnEmptyList() throws Exception {
        // A page of families with no records field at all.
        JSONObject page = new JSONObject().put("pages", 0).put("total", 0).put("current", 1).put("size", 2);
        backend.handle("/api_v2/family/getNewFamilyListByPage", call -> new JSONObject().put("code", 200).put("data", page));
        backend.handle("/api_v2/family/getFeaturedFamilyListByPage", call -> new JSONObject().put("code", 200).put("data", page));
        DiscoverVideoFragment discover = discover();
        FeaturedFamilyFragment featured = (FeaturedFamilyFragment) discover.getChildFragmentManager().findFragmentById(R.id.family_featured);
        NewFamilyFragment fresh = (NewFamilyFragment) discover.getChildFragmentManager().findFragmentById(R.id.family_new);
        assertTrue(await(() -> featured.adapter != null && fresh.adapter != null));
        layout(featured.recyclerviews);
        layout(fresh.recyclerviews);
        // No rows in either list.
        assertEquals(0, featured.recyclerviews.getChildCount() + fresh.recyclerviews.getChildCount());
        // The progress bar still hides when the page is empty.
        assertEquals(View.GONE, fresh.p_bar.getVisibility());
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void twoFamilyPagesKeepTheirOwnFamilyAndPages() throws Exception {
        FamilyRankingActivity dancers = open("f1");
        FamilyVideoFragment hot = (FamilyVideoFragment) fragment(dancers, 0);
        assertTrue(await(() -> hot.momentlistadapter != null));
        FamilyRankingActivity singers = open("f2");
        FamilyVideoFragment otherHot = (FamilyVideoFragment) fragment(singers, 0);
        assertTrue(await(() -> otherHot.momentlistadapter != null));
        // f2's page pulls first; f1's pull must still ask for f1's page 2.
        new FamilyVideoLoadMoreListener(otherHot).onLoadMore(otherHot.smart_refresh_tab);
        new FamilyVideoLoadMoreListener(hot).onLoadMore(hot.smart_refresh_tab);
        // 22 means f1's page 2 arrived, not f2's.
        assertTrue(await(() -> hot.mainListsdata.size() == 22));

        FeaturedFragment featured = featured(dancers);
        assertEquals(1, featured.momentlistadapter.getItemCount());
        // The featured tab of f1's page still shows f1's m3 after f2's page opened.
        assertEquals("m3", featured.mainListsdata.get(0).getVideoInfo().id);
    }

    @Test
    public void aRecycledRowOfAMomentWithoutASharerShowsNoSharer() throws Exception {
        // f2 gets nine featured moments, m24–m32. Only m32, the newest and so first, has a sharer.
        for (int i = 24; i <= 31; i++) {
            moment("f2", i, 1, 1);
        }
        moment("f2", 32, 1, 1).put("shareContent", new JSONObject().put("shareIds", new JSONArray()).put("count", 1)
                .put("shareUser", new JSONObject().put("userId", "8").put("nickname", "Bob").put("avatar", "")));
        FamilyRankingActivity page = open("f2");
        FeaturedFragment featured = featured(page);
        RecyclerView list = layout(featured.recyclerview);
        // Shrinking the list to one row's height makes scrolling recycle that row's holder.
        int row = list.getChildAt(0).getHeight();
        list.layout(0, 0, 1080, row);
        RecyclerView.ViewHolder shared = list.findViewHolderForAdapterPosition(0);
        assertEquals("Bob", text(shared.itemView, R.id.tv_sharelayout));
        // Scrolls row by row, up to 8 times, until the holder is bound to another position.
        for (int i = 0; i < 8 && shared.getAdapterPosition() <= 0; i++) {
            list.scrollBy(0, row);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotEquals(0, shared.getAdapterPosition());
        // Rebound to a moment without shareContent, the row clears the sharer instead of keeping
        // "Bob".
        assertEquals("", text(shared.itemView, R.id.tv_sharelayout));
    }

    @Test
    public void aFeaturedMomentShownAloneOpensThePlayerOnItsVideo() throws Exception {
        // Two featured moments with showType 1 and 2; m25 is newer, so it is row 0.
        moment("f2", 24, 1, 1).put("showType", 1);
        moment("f2", 25, 1, 1).put("showType", 2);
        FamilyRankingActivity page = open("f2");
        FeaturedFragment featured = featured(page);
        for (int row = 0; row < 2; row++) {
            layout(featured.recyclerview).getChildAt(row).performClick();
            Intent played = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals("f2", played.getStringExtra("familyId"));
            SmallVideoPlayerActivity player = Robolectric.buildActivity(SmallVideoPlayerActivity.class, played).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            // The player opens on the clicked row's moment and plays it.
            assertEquals(row == 0 ? "m25" : "m24", player.mVideoDataList.get(player.currentPage).id);
            assertTrue(player.privious_player.getPlayWhenReady());
        }
    }

    /**
     * The family id goes under "mfamilyid", the key the family lists use.
     */
    private static FamilyRankingActivity open(String family) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyRankingActivity.class).putExtra("mfamilyid", family);
        return Robolectric.buildActivity(FamilyRankingActivity.class, intent).setup().get();
    }

    /** The page's Featured tab, once its first page is shown. */
    private static FeaturedFragment featured(FamilyRankingActivity page) throws InterruptedException {
        // Selecting tab 2 makes the pager create the featured fragment; idling lets that finish.
        page.viewpager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        FeaturedFragment featured = (FeaturedFragment) fragment(page, 2);
        assertTrue(await(() -> featured.momentlistadapter != null));
        return featured;
    }

    /**
     * Tab fragments are found in the activity's fragment manager by type: 0 hot, 1 latest, 2
     * featured. It throws if that tab has not been created yet.
     */
    private static Fragment fragment(FamilyRankingActivity page, int tab) {
        for (Fragment fragment : page.getSupportFragmentManager().getFragments()) {
            if (tab == 0 && fragment instanceof FamilyVideoFragment || tab == 1 && fragment instanceof FamilyMomentFragment
                    || tab == 2 && fragment instanceof FeaturedFragment) {
                return fragment;
            }
        }
        throw new AssertionError("no tab " + tab);
    }
}
