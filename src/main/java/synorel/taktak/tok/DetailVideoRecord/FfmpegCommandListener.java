package synorel.taktak.tok.DetailVideoRecord;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;

import java.util.Arrays;

/**
 * The GIF command of a post: once the GIF is written the upload starts; if it fails the post
 * stops with an error.
 */
public class FfmpegCommandListener implements FFmpegExecuteResponseHandler {

    public final DetailPostVideoActivity activity;
    public final String[] command;

    public FfmpegCommandListener(DetailPostVideoActivity activity, String[] command) {
        this.activity = activity;
        this.command = command;
    }

    @Override
    public void onSuccess(String message) {
        // The upload starts only after the GIF command has succeeded.
        activity.new UploadVideoTask().execute();
    }

    @Override
    public void onFailure(String message) {
        // The whole command is logged next to FFmpeg's output, so the failing arguments can be
        // traced.
        Log.d("tictic_", "ffmpeg failed : " + Arrays.toString(command) + "\n" + message);
        activity.ShowResponce("Could not make the GIF of the video");
    }
}
