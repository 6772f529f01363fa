/*
 * Opens DetailPostVideoActivity on a ready filtered clip and covers its failure and side paths.
 * setUp starts a Backend and writes a generated video to AppConfig.output_filter_file, then marks
 * it decodable, before any activity is built. open builds the activity and idles the main looper,
 * so posted main-thread work has run before tests inspect dialogs or views.
 */
package synorel.taktak.tok.DetailVideoRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static synorel.taktak.tok.TestMedia.await;

import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.R;
import synorel.taktak.tok.TestMedia;
import synorel.taktak.tok.backend.Backend;

/**
 * The post screen's other ways: no FFmpeg on the device, an upload the server refuses, the privacy
 * choice and back.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailPostVideoActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        backend = Backend.start();
        TestMedia.video(new File(AppConfig.output_filter_file));
        TestMedia.decodable(AppConfig.output_filter_file);
    }

    private static DetailPostVideoActivity open() {
        DetailPostVideoActivity activity = Robolectric.buildActivity(DetailPostVideoActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void withoutFfmpegTheDeviceIsNotSupportedAndOkCloses() {
        // tok.ffmpeg names a path with no binary; the finally block clears it even when an
        // assertion fails.
        System.setProperty("tok.ffmpeg", "/nowhere/ffmpeg");
        try {
            DetailPostVideoActivity activity = open();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(R.string.device_not_supported_message),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the main-thread work queued by the button click before isFinishing is
            // checked.
            ShadowLooper.idleMainLooper();
            assertTrue(activity.isFinishing());
        } finally {
            System.clearProperty("tok.ffmpeg");
        }
    }

    @Test
    public void aRefusedUploadIsShownAndTheVideoCanBePostedAgain() throws Exception {
        // The handler answers every upload with status 500. Selected_sound_id is set before open,
        // so the activity is created with a sound selected.
        backend.handle("/api/uploadVideo", call -> new Backend.Reply(500, "text/plain", "disk full"));
        AppConfig.Selected_sound_id = "1";
        DetailPostVideoActivity activity = open();
        activity.findViewById(R.id.post_btn).performClick();

        assertTrue(await(() -> "Error occurred! Http Status Code: 500".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(activity.progressDialog.isShowing());
        // After the refusal, the ad view is visible again and the clip and gif are still on disk.
        // No video was stored, which is what lets the second post go through.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertTrue(new File(AppConfig.output_filter_file).isFile());
        assertTrue(activity.gif_path.isFile());
        assertFalse(activity.isFinishing());
        assertEquals(0, backend.store.videos.size());

        // The second Backend.start() result is not kept; the assertion below still reads the first
        // backend's store and expects one video there.
        Backend.start();
        activity.findViewById(R.id.post_btn).performClick();
        assertTrue(await(activity::isFinishing));
        assertEquals(1, backend.store.videos.size());
    }

    @Test
    public void privacyChoiceIsShownAndBackCloses() {
        DetailPostVideoActivity activity = open();
        activity.findViewById(R.id.privacy_type_layout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row at position 2 of the privacy list is expected to set the label to "Private".
        dialog.getListView().performItemClick(null, 2, 2);
        assertEquals("Private", activity.privcy_type_txt.getText().toString());

        activity.findViewById(R.id.Goback).performClick();
        assertTrue(activity.isFinishing());
    }
}
