package synorel.taktak.tok.Video_ExoPlayer_Control.media;

import android.view.Surface;

import com.google.android.exoplayer2.A;
import com.google.android.exoplayer2.J;
import com.google.android.exoplayer2.T;
import com.google.android.exoplayer2.V;
import com.google.android.exoplayer2.audio.p;
import com.google.android.exoplayer2.decoder.e;
import com.google.android.exoplayer2.ia;
import com.google.android.exoplayer2.metadata.h;
import com.google.android.exoplayer2.source.B;
import com.google.android.exoplayer2.source.N;
import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.source.w;
import com.google.android.exoplayer2.source.z;
import com.google.android.exoplayer2.trackselection.i;
import com.google.android.exoplayer2.trackselection.l;
import com.google.android.exoplayer2.video.x;

import java.io.IOException;

/**
 * No operation implementation of the player event listeners for convenient Override action
 */
public final class PlayerEventAdapter implements V.c, h, p, x,
        m, w.a {

    /**
     * The track selector argument is accepted but not stored or used, so passing null has no
     * effect here.
     */
    public PlayerEventAdapter(
            i trackSelector) {
    }

    /**
     * Both timeline overloads are kept empty so either callback signature compiles against this
     * adapter.
     */
    @Override
    public void onTimelineChanged(ia timeline,
                                  Object manifest, int reason) {

    }

    @Override
    public void onTimelineChanged(ia timeline, int reason) {

    }

    @Override
    public void onTracksChanged(N trackGroups,
                                l trackSelections) {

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
     * Every callback body is empty, so a subclass or caller only overrides the events it needs and
     * ignores the rest.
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
     * Errors are swallowed here; a player error is lost unless this method is overridden.
     */
    @Override
    public void onPlayerError(A error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(T playbackParameters) {

    }

    @Override
    public void onAudioSessionId(int audioSessionId) {

    }

    @Override
    public void onAudioDisabled(e counters) {

    }

    @Override
    public void onAudioEnabled(e counters) {

    }

    @Override
    public void onAudioInputFormatChanged(J format) {

    }

    @Override
    public void onAudioSinkUnderrun(int bufferSize,
                                    long bufferSizeMs, long elapsedSinceLastFeedMs) {

    }

    @Override
    public void onDroppedFrames(int count, long elapsedMs) {

    }

    @Override
    public void onRenderedFirstFrame(Surface surface) {

    }

    @Override
    public void onVideoDisabled(e counters) {

    }

    @Override
    public void onVideoEnabled(e counters) {

    }

    @Override
    public void onVideoInputFormatChanged(J format) {

    }

    @Override
    public void onVideoSizeChanged(int width, int height,
                                   int unappliedRotationDegrees, float pixelWidthHeightRatio) {

    }

    @Override
    public void onReadingStarted(int windowIndex,
                                 z.a mediaPeriodId) {

    }

    @Override
    public void onMediaPeriodCreated(int windowIndex,
                                     z.a mediaPeriodId) {

    }

    @Override
    public void onMediaPeriodReleased(int windowIndex,
                                      z.a mediaPeriodId) {

    }

    @Override
    public void onDownstreamFormatChanged(int windowIndex,
                                          z.a mediaPeriodId,
                                          B.c mediaLoadData) {

    }

    @Override
    public void onLoadStarted(int windowIndex,
                              z.a mediaPeriodId,
                              B.b loadEventInfo,
                              B.c mediaLoadData) {

    }

    @Override
    public void onLoadCompleted(int windowIndex,
                                z.a mediaPeriodId,
                                B.b loadEventInfo,
                                B.c mediaLoadData) {

    }

    @Override
    public void onLoadCanceled(int windowIndex,
                               z.a mediaPeriodId,
                               B.b loadEventInfo, B.c mediaLoadData) {

    }

    /**
     * This load error overload carries the failure and whether the load was canceled, and it does
     * nothing here.
     */
    @Override
    public void onLoadError(int windowIndex,
                            z.a mediaPeriodId,
                            B.b loadEventInfo, B.c mediaLoadData,
                            IOException error, boolean wasCanceled) {

    }

    @Override
    public void onUpstreamDiscarded(int windowIndex,
                                    z.a mediaPeriodId,
                                    B.c mediaLoadData) {

    }

    /**
     * This single argument overload is separate from the per-period one above, and overriding one
     * does not cover the other.
     */
    @Override
    public void onLoadError(IOException error) {

    }

    @Override
    public void onAudioDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {

    }

    @Override
    public void onMetadata(com.google.android.exoplayer2.metadata.c metadata) {

    }
}
