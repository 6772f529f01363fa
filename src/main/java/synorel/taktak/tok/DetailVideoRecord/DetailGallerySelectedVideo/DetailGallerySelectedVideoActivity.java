/*
 * Takes a video from the system picker, copies it into the app's own file and plays it, while a
 * sound picked on SoundListMainActivity loops over it. onCreate hides the system bars, resets the
 * shared AppConfig.Selected_sound_id and opens the picker at once; onActivityResult handles both
 * the picker and the sound list, told apart by request code. Next pauses playback and runs
 * VideoMergeTask on a new thread with the shared dialog. Merge_withAudio builds
 * AppConfig.outputfile2 from AppConfig.outputfile and then opens PreviewVideoActivity. audio is
 * released when replaced and in onDestroy.
 */
package synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.FileDataSourceImpl;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.AACTrackImpl;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import synorel.taktak.tok.DetailCommonClass.AppConfig;
import synorel.taktak.tok.DetailCommonClass.VideoMuxerHelper;
import synorel.taktak.tok.DetailFilterVideo.PreviewVideoActivity;
import synorel.taktak.tok.DetailSoundLists.SoundListMainActivity;
import synorel.taktak.tok.R;

/**
 * A video picked from the gallery: it plays full screen, a sound can be picked for it, and next
 * writes it out (VideoMergeTask), lays the sound under it if one was picked, and opens the filter
 * step.
 */
public class DetailGallerySelectedVideoActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request codes that tell the two results apart in onActivityResult.
     */
    public static final int PICK_VIDEO = 2;
    public static final int PICK_SOUND = 3;

    /**
     * Set only after a successful copy.
     */
    public String path;
    /**
     * The picked sound while it plays; null while none is picked.
     */
    public MediaPlayer audio;
    public VideoView playerview;
    public TextView add_sound_txt;
    public ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_selected_video);
        View decorView = getWindow().getDecorView();
        HideSystemUiListener hideSystemUi = new HideSystemUiListener(this, decorView);
        // Called once by hand with 0 so the same handling runs at start, then again on each
        // visibility change.
        hideSystemUi.onSystemUiVisibilityChange(0);
        decorView.setOnSystemUiVisibilityChangeListener(hideSystemUi);

        // Reset so a sound id left from an earlier visit does not carry over.
        AppConfig.Selected_sound_id = "0";
        playerview = findViewById(R.id.playerview);
        playerview.setOnTouchListener(new ConsumeTouchListener(this));
        add_sound_txt = findViewById(R.id.add_sound_txt);
        add_sound_txt.setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.Goback).setOnClickListener(this);
        progressDialog = new ProgressDialog(this);
        // Not cancelable; the same dialog is handed to the merge task.
        progressDialog.setCancelable(false);

        // The picker opens straight away; the screen has nothing to show until its result.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI), PICK_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_VIDEO) {
            // The picked video is copied to a file of the app, which the merge reads by path.
            if (resultCode == RESULT_OK && data != null && data.getData() != null) {
                // Both streams close on every path, including a failed copy.
                try (InputStream in = getContentResolver().openInputStream(data.getData());
                     OutputStream out = new FileOutputStream(AppConfig.gallery_trimed_video)) {
                    byte[] buf = new byte[8192];
                    // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
                    for (int len; (len = in.read(buf)) > 0; ) {
                        out.write(buf, 0, len);
                    }
                    path = AppConfig.gallery_trimed_video;
                    playerview.setVideoPath(path);
                    playerview.start();
                    // Returning skips the finish below, the only way the screen stays open.
                    return;
                } catch (IOException e) {
                    Toast.makeText(this, "Could not open the video", Toast.LENGTH_SHORT).show();
                }
            }
            // Reached on cancel, on a missing uri or after a failed copy: with no video there is
            // nothing to edit.
            finish();
        } else if (requestCode == PICK_SOUND && resultCode == RESULT_OK && "yes".equals(data.getStringExtra("isSelected"))) {
            AppConfig.Selected_sound_id = data.getStringExtra("sound_id");
            add_sound_txt.setText(data.getStringExtra("sound_name"));
            // The old player is released first, so two sounds never play together.
            if (audio != null) {
                audio.release();
                audio = null;
            }
            try {
                MediaPlayer player = new MediaPlayer();
                // Plays the downloaded file at AppConfig.SelectedSongPath, not anything found by
                // the sound id.
                player.setDataSource(AppConfig.SelectedSongPath);
                player.prepare();
                // Loops so the sound keeps playing while the video is watched.
                player.setLooping(true);
                player.start();
                // Stored only after start succeeds, so a failed prepare leaves audio null.
                audio = player;
            } catch (IOException e) {
                Toast.makeText(this, "Could not play the sound", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add_sound_txt) {
            startActivityForResult(new Intent(this, SoundListMainActivity.class), PICK_SOUND);
        } else if (v.getId() == R.id.next) {
            // Both are paused so nothing plays while the merge works.
            playerview.pause();
            if (audio != null) {
                audio.pause();
            }
            // The merge reads and writes whole files, so it runs on its own thread.
            new Thread(new VideoMergeTask(this, progressDialog)).start();
        } else if (v.getId() == R.id.Goback) {
            finish();
        }
    }

    /**
     * Lays the picked sound, cut to the video's length, under the video tracks of
     * AppConfig.outputfile into AppConfig.outputfile2.
     */
    public void Merge_withAudio() {
        try {
            Movie video = MovieCreator.build(AppConfig.outputfile);
            Movie output = new Movie();
            long videoMs = 0;
            for (Track track : video.getTracks()) {
                // Only tracks with handler "vide" are kept, so the video's own sound is dropped;
                // the length is in timescale units, so duration 900000 at timescale 90000 gives
                // 900000 * 1000 / 90000 = 10000 ms.
                if (track.getHandler().equals("vide")) {
                    output.addTrack(track);
                    // Multiplying before dividing keeps the milliseconds exact; with several video
                    // tracks the last one sets the length.
                    videoMs = track.getDuration() * 1000 / track.getTrackMetaData().getTimescale();
                }
            }
            Track sound = new AACTrackImpl(new FileDataSourceImpl(AppConfig.SelectedSongPath));
            output.addTrack(VideoMuxerHelper.cropTrack(sound, -1, videoMs));
            Container out = new DefaultMp4Builder().build(output);
            // The stream closes once the container is written, before the preview step opens.
            try (FileOutputStream fos = new FileOutputStream(AppConfig.outputfile2)) {
                out.writeContainer(fos.getChannel());
            }
            // Runs only after outputfile2 is fully written.
            Go_To_preview_Activity();
        } catch (IOException e) {
            // On failure no preview opens and the user stays on this screen.
            Toast.makeText(this, "Could not add the sound", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the filter step on AppConfig.outputfile2.
     */
    public void Go_To_preview_Activity() {
        startActivity(new Intent(this, PreviewVideoActivity.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the looping sound; leaving it would keep it playing after the screen is gone.
        if (audio != null) {
            audio.release();
            audio = null;
        }
    }
}
