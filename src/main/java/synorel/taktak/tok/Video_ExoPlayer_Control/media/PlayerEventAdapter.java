/*
 * Provides one object that receives ExoPlayer player, metadata, audio renderer, video renderer and
 * media source callbacks and ignores each of them. The class has no fields and every method body
 * is empty, so registering an instance with the player or its renderers and sources has no effect
 * on playback. Callbacks arrive in whatever order the player delivers them, and nothing here
 * depends on that order.
 */
package synorel.taktak.tok.Video_ExoPlayer_Control.media;

import android.view.Surface;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.LoadEventInfo;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.io.IOException;

/**
 * No operation implementation of the player event listeners for convenient Override action
 */
public final class PlayerEventAdapter implements Player.EventListener, MetadataOutput, AudioRendererEventListener,
        VideoRendererEventListener, MediaSourceEventListener {

    /**
     * Construction stores nothing, so the instance has no state for any callback to read or
     * change.
     */
    public PlayerEventAdapter(
            MappingTrackSelector trackSelector) {
    }

    /**
     * Two onTimelineChanged overloads are handled, one with a manifest object and one without, so
     * either callback shape reaches an empty body.
     */
    @Override
    public void onTimelineChanged(Timeline timeline,
                                  Object manifest, int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups,
                                TrackSelectionArray trackSelections) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Receives the play-when-ready flag together with the playback state; like the other
     * player-state callbacks around it, both values are ignored.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady,
                                     int playbackState) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    /**
     * Playback errors stop here: nothing is logged or rethrown, so an instance on its own gives no
     * sign that playback failed.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    public void onAudioSessionId(int audioSessionId) {

    }

    @Override
    public void onAudioDisabled(DecoderCounters counters) {

    }

    @Override
    public void onAudioEnabled(DecoderCounters counters) {

    }

    @Override
    public void onAudioInputFormatChanged(Format format) {

    }

    public void onAudioSinkUnderrun(int bufferSize,
                                    long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    /**
     * Video renderer callbacks start here, and dropped frames, enable and disable, format changes
     * and size changes are all ignored.
     */
    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoDisabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoEnabled(DecoderCounters counters) {

    }

    @Override
    public void onVideoInputFormatChanged(Format format) {

    }

    public void onVideoSizeChanged(int width, int height,
                                   int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    /**
     * Media source callbacks begin here, each keyed by a window index and a media period id.
     */
    public void onReadingStarted(int windowIndex,
                                 MediaSource.MediaPeriodId mediaPeriodId) {

    }

    public void onMediaPeriodCreated(int windowIndex,
                                     MediaSource.MediaPeriodId mediaPeriodId) {

    }

    public void onMediaPeriodReleased(int windowIndex,
                                      MediaSource.MediaPeriodId mediaPeriodId) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex,
                                          MediaSource.MediaPeriodId mediaPeriodId,
                                          MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadStarted(int windowIndex,
                              MediaSource.MediaPeriodId mediaPeriodId,
                              LoadEventInfo loadEventInfo,
                              MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(int windowIndex,
                                MediaSource.MediaPeriodId mediaPeriodId,
                                LoadEventInfo loadEventInfo,
                                MediaLoadData mediaLoadData) {

    }

    @Override
    public void onLoadCanceled(int windowIndex,
                               MediaSource.MediaPeriodId mediaPeriodId,
                               LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData) {

    }

    /**
     * This onLoadError takes the full load context and a cancel flag; the single-argument overload
     * further down is a separate method.
     */
    @Override
    public void onLoadError(int windowIndex,
                            MediaSource.MediaPeriodId mediaPeriodId,
                            LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData,
                            IOException error, boolean wasCanceled) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex,
                                    MediaSource.MediaPeriodId mediaPeriodId,
                                    MediaLoadData mediaLoadData) {

    }

    public void onLoadError(IOException error) {

    }

    /**
     * Decoder start-up reports give the decoder name, when it became ready and how long that took;
     * the audio and video versions are both empty.
     */
    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    /**
     * Metadata callback required by MetadataOutput; the metadata is discarded.
     */
    @Override
    public void onMetadata(Metadata metadata) {

    }
}
