/*
 * Feeds every touch on a video page to a GestureDetector backed by VideoGestureListener. It holds
 * the activity, item, player, layout, page index and player view that the gesture listener reads.
 * These are final and set at construction, so gestures always act on the page this instance was
 * made for.
 */
package synorel.taktak.tok.DetailWatchVideo;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

import synorel.taktak.tok.DetailHome.ModuleHomeGettersetter;

public class VideoTouchListener implements View.OnTouchListener {
    public final DetailWatchVideosActivity activity;
    public final ModuleHomeGettersetter item;
    public final SimpleExoPlayer player;
    public final RelativeLayout mainLayout;
    public final int currentPage;
    public final PlayerView playerView;
    public GestureDetector gestureDetector;

    public VideoTouchListener(
        DetailWatchVideosActivity activity,
        ModuleHomeGettersetter item,
        SimpleExoPlayer player,
        RelativeLayout mainLayout,
        int currentPage,
        PlayerView playerView
    ) {
        this.activity = activity;
        this.item = item;
        this.player = player;
        this.mainLayout = mainLayout;
        this.currentPage = currentPage;
        this.playerView = playerView;
        // The gesture listener gets this object and reads its public fields only when a gesture
        // fires.
        this.gestureDetector = new GestureDetector(activity.context, new VideoGestureListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        playerView.setUseController(true);
        // Returning true consumes the touch, so this view keeps receiving the rest of the sequence
        // the detector needs to recognise taps and flings; any touch also turns the player
        // controller on.
        return true;
    }
}
