/*
 * Tests the vertical players, SmallVideoPlayerDiscover and SmallVideoPlayerActivity, opened on
 * #funny's three videos at v5, the way the discover list opens them. It checks the start position,
 * the hashtag and author links, loading the next page at the list's end, and sharing. Sharing
 * either uses a file already in the download folder or downloads the video there first. setUp
 * seeds the data, marks external storage mounted, clears FileProvider's path cache and deletes
 * earlier v5/v6 downloads, so each test starts without a downloaded file.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static synorel.taktak.tok.DetailDiscoverVideo.DiscoverData.await;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailDiscoverVideo.liveuser.LiveUserInfoActivity;
import synorel.taktak.tok.DetailHome.UserVideoInfo;
import synorel.taktak.tok.R;
import synorel.taktak.tok.backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SmallVideoPlayerTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = DiscoverData.seed();
        // The download folder lives on external storage, which must read as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps the storage root it first saw; each test has its own.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // A file left by another test would send sharing down the already-downloaded path.
        for (String id : new String[]{"v5", "v6"}) {
            new File(AppConfig.download_folder, id + ".mp4").delete();
        }
    }

    /** The videos of #funny (v4, v5, v6), as the discover list hands them to the player. */
    private Intent open(Class<?> player) {
        // Each entry needs only id, authorId and url: the same media address for all, from author
        // 8.
        ArrayList<UserVideoInfo> list = new ArrayList<>();
        for (int id = 4; id <= 6; id++) {
            UserVideoInfo info = new UserVideoInfo();
            info.id = "v" + id;
            info.authorId = 8;
            info.url = backend.url() + "media/v.mp4";
            list.add(info);
        }
        // Position 1 is v5's index in v4, v5, v6, matching the videoId extra.
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), player).putExtra("videoId", "v5").putExtra("position", 1)
                .putExtra("hashtag", "#funny").putParcelableArrayListExtra("video_list", list);
    }

    @Test
    public void opensOnTheTappedVideoAndItsLinks() {
        SmallVideoPlayerDiscover player = Robolectric.buildActivity(SmallVideoPlayerDiscover.class, open(SmallVideoPlayerDiscover.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The list starts scrolled to the tapped position rather than the top.
        assertEquals(1, player.layoutManager.findFirstVisibleItemPosition());
        // currentPage indexes mVideoDataList, so it points at v5.
        assertEquals("v5", player.mVideoDataList.get(player.currentPage).id);

        TextView hashtag = player.findViewById(R.id.tv_hashtag);
        assertEquals("#funny", hashtag.getText().toString());
        hashtag.performClick();
        Intent topic = shadowOf(player).getNextStartedActivity();
        assertEquals(TopicVideoActivity.class.getName(), topic.getComponent().getClassName());
        assertEquals("#funny", topic.getStringExtra("topic"));

        // The username in row 1 opens the author's page.
        player.layoutManager.findViewByPosition(1).findViewById(R.id.username).performClick();
        Intent author = shadowOf(player).getNextStartedActivity();
        assertEquals(LiveUserInfoActivity.class.getName(), author.getComponent().getClassName());
        // The author id goes as text under the key "usserid".
        assertEquals("8", author.getStringExtra("usserid"));
    }

    @Test
    public void theEndOfTheListLoadsTheNextPage() throws Exception {
        // Twelve more #funny videos, 15 in all.
        for (int i = 0; i < 12; i++) {
            backend.store.videos.insert("id", "w" + i, "hashtag", "#funny", "url", "", "authorId", 8);
        }
        SmallVideoPlayerDiscover player = Robolectric.buildActivity(SmallVideoPlayerDiscover.class, open(SmallVideoPlayerDiscover.class)).setup().get();
        // Scrolling to the last of the three passed-in videos reaches the list's end.
        player.small_video_vertical_list.scrollToPosition(2);
        // Page 2 of #funny (12 a page): its 3 seeded videos come first, so w9, w10, w11.
        assertTrue(await(() -> player.mVideoDataList.size() == 6));
        // The three passed-in videos stay first, and page 2 is appended after them; page 1 is
        // never asked for. So w11 lands at index 5.
        assertEquals("w11", player.mVideoDataList.get(5).id);
        // The index reads 3 once page 2 has been appended.
        assertEquals(3, player.getPageIndex());
    }

    @Test
    public void shareOfADownloadedVideoSharesTheFileAtOnce() throws Exception {
        File file = new File(AppConfig.download_folder, "v5.mp4");
        // Contents that differ from the served video, so an overwrite would show.
        Files.write(file.toPath(), "already here".getBytes());
        SmallVideoPlayerDiscover player = Robolectric.buildActivity(SmallVideoPlayerDiscover.class, open(SmallVideoPlayerDiscover.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        player.layoutManager.findViewByPosition(1).findViewById(R.id.shared_layout).performClick();

        Intent chooser = shadowOf(player).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Another app gets the file through the app's FileProvider.
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("synorel.taktak.tok.fileprovider", stream.getAuthority());
        // The shared file is named after the video id, inside the Download folder.
        assertTrue(stream.getPath().endsWith("/Download/v5.mp4"));
        // Unchanged bytes mean no download replaced the existing file.
        assertArrayEquals("already here".getBytes(), Files.readAllBytes(file.toPath()));
    }

    @Test
    public void shareDownloadsTheVideoIntoTheDownloadFolder() throws Exception {
        // The other player class, starting with no v5 file present.
        SmallVideoPlayerActivity player = Robolectric.buildActivity(SmallVideoPlayerActivity.class, open(SmallVideoPlayerActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        player.layoutManager.findViewByPosition(1).findViewById(R.id.shared_layout).performClick();

        File file = new File(AppConfig.download_folder, "v5.mp4");
        // The saved path shows up in the media scanner once the download is written. The download
        // runs off the main thread, hence the wait.
        assertTrue(await(() -> ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath())));
        // The file holds exactly the bytes served at media/v.mp4.
        assertArrayEquals(DiscoverData.VIDEO, Files.readAllBytes(file.toPath()));
    }
}
