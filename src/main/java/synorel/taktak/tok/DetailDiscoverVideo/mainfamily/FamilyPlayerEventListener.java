/*
 * Follows one player's state changes and shows its row's PlayerView once the player reports it is
 * ready. Set_Player creates one of these for each player it builds and pairs it with the view of
 * the row that player was attached to. Each state it handles is logged under a single tag, and
 * only the ready state changes anything on screen.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;

public class FamilyPlayerEventListener implements Player.EventListener {
    public final FamilyMomentFragment fragment;
    /**
     * This is the view of the row that the player belongs to, and it is made visible on
     * STATE_READY.
     */
    public final PlayerView playerView;

    public FamilyPlayerEventListener(FamilyMomentFragment familyMomentFragment, PlayerView playerView) {
        fragment = familyMomentFragment;
        this.playerView = playerView;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        // The remaining callbacks forward to the library's default handling and add nothing.
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    @Deprecated
    public void onTimelineChanged(Timeline timeline, @Nullable Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    /**
     * Only playbackState is read and playWhenReady is ignored, so a player that is ready but
     * paused still shows its view. No branch hides the view again, so once shown it stays visible
     * through later buffering or idle states.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_ENDED and any other value fall through to default and do nothing.
        switch (playbackState) {
            case Player.STATE_IDLE:
                Log.d("videobufferinggg", "STATE_IDLE");
                break;
            case Player.STATE_BUFFERING:
                Log.d("videobufferinggg", "STATE_BUFFERING");
                break;
            case Player.STATE_READY:
                Log.d("videobufferinggg", "STATE_READY");
                // This runs on every transition into READY, for example after each rebuffer, and
                // repeated calls simply leave the view visible.
                playerView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }
}
