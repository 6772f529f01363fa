/*
 * Watches the ExoPlayer built for a single list row and makes that row's player view visible once
 * playback reaches the ready state. Every other player event is accepted and ignored. The listener
 * keeps no state beyond the fragment and view passed to its constructor. Because that view is
 * fixed at construction, a player built for another row needs its own instance.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.util.Log;
import android.view.View;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;

public class FamilyPlayerListener implements Player.EventListener {
    public final FamilyVideoFragment fragment;
    /**
     * The row's PlayerView, and the only thing this listener changes.
     */
    public final PlayerView playerView;

    public FamilyPlayerListener(FamilyVideoFragment fragment, PlayerView playerView) {
        this.fragment = fragment;
        this.playerView = playerView;
    }
    /**
     * The remaining callbacks are empty overrides, so timeline, track, loading, mode and seek
     * events cause no action here.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * A playback error is not handled here, so the view keeps whatever visibility it had.
     */
    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {

    }
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Only ready changes the view, making the player view visible once the first frames can be
        // shown; buffering and idle are just logged.
        switch (playbackState) {
            case Player.STATE_READY:
                Log.d("videobufferinggg", "STATE_READY");
                playerView.setVisibility(View.VISIBLE);
                break;
            // Buffering after a stall leaves the view visible if ready has already revealed it.
            case Player.STATE_BUFFERING:
                Log.d("videobufferinggg", "STATE_BUFFERING");
                break;
            case Player.STATE_IDLE:
                Log.d("videobufferinggg", "STATE_IDLE");
                break;
            default:
                break;
        }
    }
}
