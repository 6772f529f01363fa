package synorel.taktak.tok.DetailVideoRecord;

import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;

/**
 * FFmpeg that cannot be loaded leaves the device unsupported: the activity says so and closes.
 */
public class FfmpegUnsupportedCallback implements FFmpegLoadBinaryResponseHandler {

    public final DetailPostVideoActivity activity;

    public FfmpegUnsupportedCallback(DetailPostVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * A loaded binary needs nothing more here; only a failed load reaches the user.
     */
    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure() {
        // The dialog's OK finishes the activity through ExitActivityClickListener.
        activity.showUnsupportedExceptionDialog();
    }
}
