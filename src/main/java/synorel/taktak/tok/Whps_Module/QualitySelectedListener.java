/*
 * When a quality is picked, sets that quality's URI to the single video URI given at construction,
 * so every quality option points to the same source; it then returns false.
 */
package synorel.taktak.tok.Whps_Module;

import android.net.Uri;

import synorel.taktak.tok.Video_ExoPlayer_Control.extension.quality.OnQualitySelectedListener;
import synorel.taktak.tok.Video_ExoPlayer_Control.media.quality.VideoQuality;

public class QualitySelectedListener implements OnQualitySelectedListener {
    public final superVideoPlayerActivity activity;
    public final Uri videoUri;

    public QualitySelectedListener(superVideoPlayerActivity activity,Uri videoUri){
        this.activity = activity;
        this.videoUri=videoUri;
    }

    @Override
    public boolean onQualitySelected(VideoQuality quality){
        quality.setUri(videoUri);
        return false;
    }
}
