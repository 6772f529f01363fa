package synorel.taktak.tok.Video_ExoPlayer_Control.extension.quality;

import synorel.taktak.tok.Video_ExoPlayer_Control.media.quality.VideoQuality;

/**
 * Told which quality of a source was picked; true means the pick was handled.
 */
public interface OnQualitySelectedListener {
    /**
     * The quality arrives as the navigator's own type, a subtype of VideoSource.VideoQuality.
     */
    boolean onQualitySelected(VideoQuality quality);
}
