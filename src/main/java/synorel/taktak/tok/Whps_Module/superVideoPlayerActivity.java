/*
 * Reads a file path from the "medium" extra and a start position from "videoPos", binds the
 * top-bar controls and their listeners, hands the file to the ExoVideoView as a file Uri, then
 * binds the overlay views; each of these three stages finishes the activity when it throws. Pause,
 * resume and stop are forwarded to the player. Control hiding runs through mHideHandler:
 * onPostCreate schedules the hide task, and hide() cancels any pending action-bar show before
 * posting the immersive-mode task.
 */
package synorel.taktak.tok.Whps_Module;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;

import androidx.appcompat.app.ActionBar;

import synorel.taktak.tok.InstaModule.BaseTitleActivity;
import synorel.taktak.tok.R;
import synorel.taktak.tok.Video_ExoPlayer_Control.ExoVideoView;
import synorel.taktak.tok.Video_ExoPlayer_Control.media.SimpleVideoSource;

/**
 * Full-screen player for a local video file passed as the "medium" extra; the static fields expose
 * the current instance and top bar to other classes until it is destroyed.
 */
public class superVideoPlayerActivity extends BaseTitleActivity {

    /**
     * Assigned by each onCreate, so it points at the top bar of the most recently created
     * instance; it starts hidden.
     */
    public static RelativeLayout uperlayout;

    /**
     * While true, onBackPressed does nothing; being static, it is shared by all instances and
     * onCreate does not reset it.
     */
    public static boolean isscrrenlock = false;
    public ImageView lockvideoimageview, playwith, backbuton, moreoptionVideo, scrrenrotate, video_videoplaypause;
    public Animation animslidein;
    public RelativeLayout hdvideoplayer_namelay;
    public TextView Videotitle;
    public String video_path;
    public boolean mVisible;
    public View hdvideoplayer_overlay;
    public ExoVideoView player_videoView;
    /**
     * These runnables are bound to this instance and run on mHideHandler; this hide task is the
     * one delayedHide posts.
     */
    public final Runnable hdvideoplayer_mHideRunnable = new HideControlsTask(this);
    public final Runnable hdvideoplayer_mShowPart2Runnable = new ShowActionBarTask(this);
    public boolean islandscape = false;


    /**
     * Delay in milliseconds between hide() and the immersive-mode task it posts.
     */
    public static final int UI_ANIMATION_DELAY = 300;
    public final Handler mHideHandler = new Handler();
    public final Runnable player_mHidePart2Runnable = new ImmersiveModeTask(this);
    public static superVideoPlayerActivity videoplayer_Activity;
    public int value = 0;
    /**
     * Start position from the "videoPos" extra, 0 when the extra is absent.
     */
    public int video_postion = 0;
    public boolean video_vplayorpause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before anything can fail, so the static reference exists even when a later
        // step finishes the activity; onDestroy clears it.
        videoplayer_Activity = this;
        try {
            super.onCreate(savedInstanceState);
            this.getWindow().setFlags(1024, 1024);


            // From Android P on, content may extend under a display cutout on the short edges of
            // the screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            }

            this.setContentView(R.layout.mbitf_videoplayerlayout);
            this.getWindow().setFlags(1024, 1024);
            video_path = getIntent().getStringExtra("medium");
            video_postion = getIntent().getIntExtra("videoPos", 0);
            // A null or empty path finishes the activity, but finish() does not return, so the
            // lookups below still run for this instance.
            if (video_path == null || video_path.equals("")) {
                Log.d("Videoplayer", "onCreate videopath finish");
                finish();
            }
            lockvideoimageview = findViewById(R.id.lockvideo);
            playwith = findViewById(R.id.playwith);
            backbuton = findViewById(R.id.backbutton);
            Videotitle = findViewById(R.id.titlename);
            moreoptionVideo = findViewById(R.id.morevideoop);
            moreoptionVideo.setVisibility(View.INVISIBLE);
            animslidein = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.righttoleft);
            scrrenrotate = findViewById(R.id.screnrotation);
            uperlayout = findViewById(R.id.uperlayout);
            uperlayout.setVisibility(View.GONE);
            lockvideoimageview.setOnClickListener(new ScreenLockClickListener(this));

            scrrenrotate.setOnClickListener(new OrientationToggleListener(this));
            moreoptionVideo.setOnClickListener(new HideControlsClickListener(this));

            backbuton.setOnClickListener(new CloseClickListener(this));

            player_videoView = findViewById(R.id.exo_player_view);

        } catch (RuntimeException e) {
            e.printStackTrace();
            finish();
            Log.d("Videoplayer", "onCreate Runtime finish");
            return;
        }
        try {
            initVideoView();
        } catch (Exception e) {
            try {
                finish();
                Log.d("Videoplayer", "initvideoview finish");
            } catch (RuntimeException e1) {
                e1.printStackTrace();
                finish();
                Log.d("Videoplayer", "onCreate Runtime finish");
                return;
            }
        }
        try {

            // init assigns video_videoplaypause, so it has to run before that view gets its
            // listener.
            init();
            video_videoplaypause.setOnClickListener(new PlayPauseClickListener(this));

        } catch (RuntimeException e) {
            e.printStackTrace();
            finish();
            Log.d("Videoplayer", "onCreate Runtime finish");
        }
    }

    @Override
    public void onBackPressed() {
        // With the lock flag set, back presses are swallowed; otherwise playback stops and the
        // activity finishes.
        if (!isscrrenlock) {
            super.onBackPressed();
            player_videoView.superplayer_stop();
            finish();
            Log.d("Videoplayer", "onBackPressed finish");
        }
    }

    public boolean onPlayerFocusChanged(View v, boolean show) {
        finish();
        return false;
    }

    private void initVideoView() {

        // The player is switched out of portrait mode and the system UI adjusted before any source
        // is loaded.
        player_videoView.superplayer_setPortrait(false);
        changeSystemUiVisibilityLandscape();

        player_videoView.superplayer_setBackListener(new VideoTouchListener(this));
        player_videoView.superplayer_setOrientationListener(new OrientationChangeListener(this));
        SimpleVideoSource videoSource;
        try {
            Uri attachVideo_uri = Uri.parse(String.valueOf(Uri.fromFile(new File(video_path))));
            videoSource = new SimpleVideoSource(attachVideo_uri);
            // Only the last path segment is shown, so /sdcard/Movies/clip.mp4 is titled clip.mp4.
            Videotitle.setText(String.valueOf(new File(new File(video_path).getName())));
            player_videoView.superplayer_setMultiQualitySelectorNavigator(new QualitySelectedListener(this, attachVideo_uri));
            player_videoView.superplayer_play(videoSource, true);
        } catch (Exception e) {
            finish();
            Log.d("Videoplayer", "initvideoview in finish");
        }
    }

    private void delayedHide(int delayMillis) {
        // Removing the pending hide first makes repeated calls restart the countdown rather than
        // queue several hides: calls at 0 ms and 50 ms with a 100 ms delay hide once, at 150 ms.
        this.mHideHandler.removeCallbacks(this.hdvideoplayer_mHideRunnable);
        this.mHideHandler.postDelayed(this.hdvideoplayer_mHideRunnable, delayMillis);
    }


    public void init() {
        hdvideoplayer_overlay = findViewById(R.id.superplayer_overlay);
        hdvideoplayer_namelay = findViewById(R.id.superplayer_namelay);
        video_videoplaypause = findViewById(R.id.superplayer_videoplaypause);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the instance still registered clears the static fields, so tearing down an older
        // instance leaves a newer one's references intact.
        if (videoplayer_Activity == this) {
            videoplayer_Activity = null;
            uperlayout = null;
        }
        try {
            Log.d("Exovideo", "onDestroy");
            // Above API 23 the player is stopped here too, although onStop already stops it on
            // every version; failures are only printed.
            if (Build.VERSION.SDK_INT > 23) {
                player_videoView.superplayer_stop();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("Exovideo", "onPause");
        player_videoView.superplayer_pause();

    }

    private void changeSystemUiVisibilityLandscape() {
        WindowManager localWindowManager = (WindowManager) getApplicationContext().getSystemService(WINDOW_SERVICE);
        if (localWindowManager != null) {
            int systemUiFlag;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                systemUiFlag = 4871;
            } else {
                systemUiFlag = 775;
            }
            player_videoView.attachVideoView().setSystemUiVisibility(systemUiFlag);
        }
    }

    private void changeToLandscape() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(winParams);
        // Landscape lets the window lay out past the screen limits; changeToPortrait clears the
        // same flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    private void changeToPortrait() {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();
        Window window = getWindow();
        window.setAttributes(winParams);
        window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

    // 0 switches to portrait, 1 to landscape
    public void onOrientationSelected(int orientation) {
        if (orientation == 0) {
            changeToPortrait();
        } else if (orientation == 1) {
            changeToLandscape();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The controls start a 100 ms hide countdown once creation finishes.
        this.delayedHide(100);
        Log.d("Videoplayer", "onPostCreate");
    }

    public void hide() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        this.mVisible = false;
        // The pending show task is cancelled so it cannot bring the action bar back after this
        // hide.
        this.mHideHandler.removeCallbacks(this.hdvideoplayer_mShowPart2Runnable);
        this.mHideHandler.postDelayed(this.player_mHidePart2Runnable, UI_ANIMATION_DELAY);

        moreoptionVideo.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("Exovideo", "onResume");
        player_videoView.superplayer_resume();
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("Exovideo", "onStart");

    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d("Exovideo", "onStop");
        // Playback is stopped whenever the activity leaves the screen, not only on destroy.
        player_videoView.superplayer_stop();

    }
}
