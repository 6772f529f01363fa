package synorel.taktak.tok.Video_ExoPlayer_Control.media.quality;

import synorel.taktak.tok.Video_ExoPlayer_Control.media.VideoSource;

/**
 * One quality of a video source, as the quality navigator receives it.
 */
public interface VideoQuality extends VideoSource.VideoQuality {
}
