/*
 * Drives the whole posting flow under Robolectric against a backend started for each test. The
 * main menu opens the gallery, and the picked content URI is fed back as the gallery's activity
 * result. The favourite sound chosen on the sound list is handed back the same way, then the
 * preview screen applies a filter and the post screen saves a draft and uploads. Each later screen
 * is built from the intent the one before it started, so the clicks must come in this order. Files
 * at AppConfig paths and the backend's video store are the shared state the assertions read back.
 */
package synorel.taktak.tok.DetailVideoRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static synorel.taktak.tok.TestMedia.await;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.Objects;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailFilterVideo.PreviewVideoActivity;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;
import synorel.taktak.tok.DetailSoundLists.SoundListMainActivity;
import synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo.DetailGallerySelectedVideoActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.TestMedia;
import synorel.taktak.tok.backend.Backend;

/**
 * The whole post flow, as a user goes through it: a video picked from the gallery, a favourite
 * sound from the backend, a filter, then a draft and the post.
 */
@RunWith(RobolectricTestRunner.class)
public class PostVideoFlowTest {
    /**
     * Replaced in setUp for each test; it holds the seeded favourite sound and receives the posted
     * video.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Storage must read as mounted before any screen writes into the AppConfig folders.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = Backend.start();
        // The user id is stored before the favourite is seeded and before posting, and the
        // uploaded row must carry it back as fb_id.
        AppConfig.sharedPreferences.edit().putString("u_id", "u1").apply();
        TestMedia.favouriteSound(backend, "u1");
        // Any media source opened through the player shadow reports a 5000 ms duration with no
        // preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    /**
     * Drains the started-activity queue until an intent naming the wanted class turns up, then
     * builds that activity from it. Each poll consumes an intent, so a later call on the same
     * activity sees only intents started after this one. If no intent matches, the assertion
     * fails.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Skips what was started for a result: the gallery, the sound list.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Intents without a component are passed over rather than dereferenced.
        while (intent != null && (intent.getComponent() == null || !type.getName().equals(intent.getComponent().getClassName()))) {
            intent = shadowOf(from).getNextStartedActivity();
        }
        assertNotNull("started " + type.getSimpleName(), intent);
        // setup() runs create, start and resume, so the returned activity's views can be clicked
        // at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Reads a whole response body from a URL the backend serves; try-with-resources closes the
     * stream.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void galleryVideoWithSoundAndFilterIsPostedAndDrafted() throws Exception {
        DetailMainMenuActivity menu = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
        // The post entry must start the gallery screen, or next fails.
        menu.findViewById(R.id.menu_post).performClick();
        DetailGallerySelectedVideoActivity gallery = next(menu, DetailGallerySelectedVideoActivity.class);

        // The gallery hands back a content address of the picked video.
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        // The gallery launches a system pick, and the test acts as the picker.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File video = TestMedia.video(File.createTempFile("clip", ".mp4"));
        Uri picked = Uri.parse("content://media/external/video/media/7");
        // The gallery's content resolver will read the clip file when it opens the fake media URI.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(picked, new FileInputStream(video));
        // The retriever shadow reports a video track for the trimmed file at
        // AppConfig.gallery_trimed_video, so any check the gallery makes on that file finds one.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(gallery, Uri.fromFile(new File(AppConfig.gallery_trimed_video))),
                MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        // Delivers RESULT_OK with the picked URI, as the picker would on return.
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));

        // A favourite sound, chosen on the sound list.
        gallery.findViewById(R.id.add_sound_txt).performClick();
        ShadowActivity.IntentForResult askSound = shadowOf(gallery).getNextStartedActivityForResult();
        // Built from the gallery's own request intent, so it sees the extras the gallery sent.
        SoundListMainActivity sounds = Robolectric.buildActivity(SoundListMainActivity.class, askSound.intent).setup().get();
        RecyclerView list = sounds.findViewById(R.id.recylerview);
        // The favourite seeded in setUp should make up the whole list once the backend replies.
        assertTrue(await(() -> list.getChildCount() == 1));
        list.getChildAt(0).findViewById(R.id.done).performClick();
        assertTrue(await(sounds::isFinishing));
        // Results are not routed between separately built activities, so the sound list's code and
        // data are passed to the gallery by hand.
        shadowOf(gallery).receiveResult(askSound.intent, shadowOf(sounds).getResultCode(), shadowOf(sounds).getResultIntent());
        assertNotNull(gallery.audio);

        gallery.findViewById(R.id.next).performClick();
        // Next writes the merged clip to outputfile2. The test waits for the file and also for the
        // progress dialog to close, so it does not read a file that is still being written.
        assertTrue(await(() -> new File(AppConfig.outputfile2).isFile() && !gallery.progressDialog.isShowing()));
        // The sound replaces the clip's own, cut to the video's 2 s.
        for (Track track : MovieCreator.build(AppConfig.outputfile2).getTracks()) {
            // Duration over timescale is whole seconds by integer division: for example, 2900 at
            // timescale 1000 gives 2 and passes. The handler name labels a failing track.
            assertTrue(track.getHandler(), track.getDuration() / track.getTrackMetaData().getTimescale() <= 2);
        }
        PreviewVideoActivity preview = next(gallery, PreviewVideoActivity.class);
        File filtered = new File(AppConfig.output_filter_file);
        // The preview writes a filtered copy on opening, and the filter list is touched only after
        // that is done.
        assertTrue(await(() -> filtered.isFile() && !preview.progressDialog.isShowing()));
        RecyclerView filters = preview.findViewById(R.id.recylerview);
        // Picks the second entry of the filter list, waits for its dialog, then checks the output
        // still decodes.
        filters.getChildAt(1).performClick();
        assertTrue(await(() -> !preview.progressDialog.isShowing()));
        TestMedia.decodable(AppConfig.output_filter_file);
        preview.findViewById(R.id.next).performClick();
        DetailPostVideoActivity post = next(preview, DetailPostVideoActivity.class);

        post.findViewById(R.id.save_draft_btn).performClick();
        // Exactly one draft file must exist; list() gives null for a missing folder, which
        // requireNonNull turns into a failure.
        assertEquals(1, Objects.requireNonNull(new File(AppConfig.draft_app_folder).list()).length);

        ((EditText) post.findViewById(R.id.description_edit)).setText("my first clip");
        post.findViewById(R.id.post_btn).performClick();
        // The post screen finishes itself once the upload is done.
        assertTrue(await(post::isFinishing));
        assertEquals(1, backend.store.videos.size());
        JSONObject posted = backend.store.videos.all().get(0);
        assertEquals("u1", posted.getString("fb_id"));
        assertEquals("my first clip", posted.getString("description"));
        assertEquals("1", posted.getString("sound_id"));
        // The stored URLs are fetched back; the size floors only show that real content arrived,
        // and the GIF check reads the first four bytes as text.
        assertTrue(fetch(posted.getString("video")).length > 1000);
        assertTrue(fetch(posted.getString("thum")).length > 100);
        assertEquals("GIF8", new String(fetch(posted.getString("gif")), 0, 4));
        // The new post must also appear in the public feed endpoint.
        assertTrue(new String(fetch(backend.url() + "api/showAllVideos")).contains("my first clip"));
    }
}
