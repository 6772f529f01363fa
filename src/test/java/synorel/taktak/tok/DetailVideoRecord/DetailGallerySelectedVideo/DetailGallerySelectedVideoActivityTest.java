/*
 * Drives DetailGallerySelectedVideoActivity under Robolectric by answering the gallery pick it
 * starts on creation. setUp captures that pick request, and each test replies to it with
 * receiveResult. The video tests write a generated clip to a temp file and register has-video
 * metadata for the trimmed-video path, then press next. The outcome is read back from the output
 * files' mp4 track handlers, the started activity, the toast and the dialog state.
 */
package synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static synorel.taktak.tok.TestMedia.await;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;

import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailFilterVideo.PreviewVideoActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.TestMedia;

/**
 * The gallery video screen without a sound: the clip keeps its own audio, which is also kept apart
 * for the upload; a clip cut off before its index is refused; picking nothing closes the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailGallerySelectedVideoActivityTest {
    private DetailGallerySelectedVideoActivity activity;
    private ShadowActivity.IntentForResult pick;

    @Before
    public void setUp() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity = Robolectric.buildActivity(DetailGallerySelectedVideoActivity.class).setup().get();
        // The pick is popped from the for-result queue. It also sits in the plain started-activity
        // queue, so the next line pops it there too. Later peek and get calls then see only
        // activities started during the test.
        pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Handlers come back in the file's track order; "soun" marks an audio track and "vide" a video
     * track.
     */
    private static List<String> tracks(String path) throws Exception {
        List<String> handlers = new ArrayList<>();
        for (Track track : MovieCreator.build(path).getTracks()) {
            handlers.add(track.getHandler());
        }
        return handlers;
    }

    @Test
    public void nextWithoutASoundKeepsTheClipsAudioAndOpensTheFilters() throws Exception {
        File video = TestMedia.video(File.createTempFile("clip", ".mp4"));
        // METADATA_KEY_HAS_VIDEO is set to "yes" under AppConfig.gallery_trimed_video, not under
        // the temp clip's own URI.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.fromFile(new File(AppConfig.gallery_trimed_video))),
                MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        activity.findViewById(R.id.next).performClick();

        // Any started activity is awaited first, and the next line then requires it to be
        // PreviewVideoActivity.
        assertTrue(await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(PreviewVideoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // outputfile2 must hold audio then video, while the extracted AAC in the app folder, named
        // with the SoundExtract- prefix, holds audio alone.
        assertEquals(Arrays.asList("soun", "vide"), tracks(AppConfig.outputfile2));
        assertTrue(AppConfig.ExtractAudio_AAC.startsWith(AppConfig.app_folder + "SoundExtract-"));
        assertEquals(Arrays.asList("soun"), tracks(AppConfig.ExtractAudio_AAC));
    }

    @Test
    public void aClipCutOffBeforeItsIndexIsRefusedAndTheScreenStays() throws Exception {
        File video = TestMedia.video(File.createTempFile("clip", ".mp4"));
        // Only the first 4000 bytes are written back, so the clip ends before its index.
        Files.write(video.toPath(), Arrays.copyOf(Files.readAllBytes(video.toPath()), 4000));
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(activity, Uri.fromFile(new File(AppConfig.gallery_trimed_video))),
                MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO, "yes");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        activity.findViewById(R.id.next).performClick();

        assertTrue(await(() -> "Could not open the video".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal no progress dialog remains, no activity was started and the screen
        // stays open.
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pickingNoVideoClosesTheScreen() {
        // A cancelled pick carries no data Intent.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(activity.isFinishing());
    }
}
