/*
 * Wraps an ExoPlayer in a layout whose controller has a back button, and keeps a portrait flag
 * from the rotation sensor. superplayer_play builds a fresh player each time; superplayer_pause,
 * resume and stop act on it, and releasePlayer frees it. The back button and orientation changes
 * go to listeners set through the superplayer_set calls, the back listener receiving the current
 * portrait flag. The sensor is followed only while the view is attached, and detaching also
 * releases the player.
 */
package synorel.taktak.tok.Video_ExoPlayer_Control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import synorel.taktak.tok.R;
import synorel.taktak.tok.Video_ExoPlayer_Control.extension.quality.OnQualitySelectedListener;
import synorel.taktak.tok.Video_ExoPlayer_Control.media.VideoSource;
import synorel.taktak.tok.Video_ExoPlayer_Control.orientation.OrientationChangeListener;
import synorel.taktak.tok.Video_ExoPlayer_Control.orientation.OrientationHelper;

/**
 * A video view over ExoPlayer: a PlayerView with a controller that has a back button, the sensor
 * orientation, and the player's life (play, pause, resume, stop) in the superplayer_* calls.
 */
public class ExoVideoView extends FrameLayout implements View.OnClickListener, OrientationChangeListener {
    public final PlayerView playerView;
    public final OrientationHelper orientationHelper;
    public SimpleExoPlayer player;
    /**
     * Starts true, is rewritten by every known sensor reading and by superplayer_setPortrait, and
     * is what the back listener receives.
     */
    public boolean portrait = true;
    public VideoPlayerView.OnPlayerClickListener backListener;
    public VideoPlayerView.OnOrientationChangeListener orientationListener;
    public OnQualitySelectedListener qualitySelectedListener;

    public ExoVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.superplayer_view, this);
        playerView = findViewById(R.id.superplayer_playerview);
        findViewById(R.id.superplayer_back).setOnClickListener(this);
        orientationHelper = new OrientationHelper(context, this);
    }

    public View attachVideoView() {
        return playerView.getVideoSurfaceView();
    }

    public void superplayer_setPortrait(boolean portrait) {
        this.portrait = portrait;
    }

    public void superplayer_setBackListener(VideoPlayerView.OnPlayerClickListener backListener) {
        this.backListener = backListener;
    }

    public void superplayer_setOrientationListener(VideoPlayerView.OnOrientationChangeListener orientationListener) {
        this.orientationListener = orientationListener;
    }

    public void superplayer_setMultiQualitySelectorNavigator(OnQualitySelectedListener qualitySelectedListener) {
        this.qualitySelectedListener = qualitySelectedListener;
    }

    /**
     * Drops any earlier player and prepares a new one on the source's uri.
     */
    public void superplayer_play(VideoSource source, boolean playWhenReady) {
        // Releasing first frees the previous player, so repeated plays never leave two players
        // alive.
        releasePlayer();
        player = new SimpleExoPlayer.Builder(getContext()).build();
        playerView.setPlayer(player);
        player.setMediaItem(MediaItem.fromUri(source.uri()));
        // With playWhenReady false the source is prepared but stays paused until
        // superplayer_resume.
        player.setPlayWhenReady(playWhenReady);
        player.prepare();
    }

    public void superplayer_pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * Goes on from the kept position; a stopped player is prepared again first.
     */
    public void superplayer_resume() {
        if (player != null) {
            // After superplayer_stop the player sits in STATE_IDLE, and it must be prepared again
            // before playWhenReady can restart playback.
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                player.prepare();
            }
            player.setPlayWhenReady(true);
        }
    }

    public void superplayer_stop() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Hides the controller and keeps it hidden until superplayer_showController.
     */
    public void superplayer_hideController() {
        // Turning the controller off, not just hiding it, keeps taps from bringing it back.
        playerView.setUseController(false);
    }

    public void superplayer_showController() {
        playerView.setUseController(true);
        playerView.showController();
    }

    public void releasePlayer() {
        if (player != null) {
            // The view is unbound before release so it holds no freed player; nulling the field
            // makes every other call see no player.
            playerView.setPlayer(null);
            player.release();
            player = null;
        }
    }

    /**
     * The controller's back button.
     */
    @Override
    public void onClick(View v) {
        if (backListener != null) {
            backListener.onClick(v, portrait);
        }
    }

    @Override
    public void onChanged(int sensorOrientation) {
        // Unknown readings are skipped, so the portrait flag keeps its last known value.
        if (sensorOrientation != SENSOR_UNKNOWN) {
            portrait = sensorOrientation == SENSOR_PORTRAIT;
            if (orientationListener != null) {
                orientationListener.onOrientationChanged(sensorOrientation);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        orientationHelper.enable();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view taken off the screen leaves no sensor listener or playback behind; a later
        // superplayer_play builds a new player.
        orientationHelper.disable();
        releasePlayer();
        super.onDetachedFromWindow();
    }
}
