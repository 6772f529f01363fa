/*
 * A full-screen vertical pager of videos. It takes a video list and a start index from the
 * launching Intent, shows them in a RecyclerView that snaps one item per page, and plays one item
 * at a time with ExoPlayer. Set_Player builds a player for the item at an index and keeps it in
 * privious_player, and Privious_Player releases that player. The lifecycle callbacks pause and
 * resume that single player, and onResume builds one when none exists. Of the player events, only
 * buffering and ready change anything here: they show and hide the progress image.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;

import org.json.JSONException;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.R;

public class DiscoverVideoPlayActivity extends AppCompatActivity implements Player.EventListener {

    public DiscoverVideoPlayActivity showGif;
    public TextView tricker_text_to_show;
    public ImageView progressbar, iconontop;
    public int position;
    public RecyclerView recyclerView;
    public Button retr;
    public RelativeLayout rlNoInternet;
    public Context context;
    public int currentPage = -1;
    public LinearLayoutManager layoutManager;
    public ArrayList<VideoBean> data_list = new ArrayList<>();
    /**
     * The most recent player made by Set_Player; the lifecycle methods act on this one only.
     */
    public SimpleExoPlayer privious_player;
    public VideoListAdapter adapter;
    public Dialog dialog;
    /**
     * Static, so its value is shared by every instance of this activity.
     */
    public static int adClick1 = 2;
    public LinearLayout llbannerf;

    /**
     * Must run after context, progressbar and data_list are set, because the layout manager and
     * the adapter are built with them.
     */
    private void nInti() {
        this.recyclerView = (RecyclerView) findViewById(R.id.recylerview);
        layoutManager = new LinearLayoutManager( this.context, LinearLayoutManager.VERTICAL, false);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(false);
        // Any existing fling listener is cleared first, because PagerSnapHelper refuses to attach
        // when one is already set.
        this.recyclerView.setOnFlingListener(null);
        // Snaps each fling to exactly one full-height item, giving one-video-per-page paging.
        new androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(this.recyclerView);
        this.adapter = new VideoListAdapter(this, this.context, this.data_list, this.progressbar);
        this.adapter.setHasStableIds(true);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.addOnScrollListener(new VideoScrollListener(this));
        // Opens on the item tapped in the previous screen; position 3, for example, opens on the
        // fourth video.
        this.recyclerView.scrollToPosition(this.position);
    }

    public void Parse_data() {
        this.data_list.clear();
        this.position = getIntent().getIntExtra("position", 0);
        // The list from the Intent must be assigned before nInti, so the adapter is built on it
        // and not on the empty default list.
        this.data_list = (ArrayList) getIntent().getSerializableExtra("videoList");
        nInti();
        this.adapter.notifyDataSetChanged();
    }

    public void Privious_Player() {
        if (this.privious_player != null) {
            // This activity is detached as a listener before the release, so no further callbacks
            // arrive from the released player.
            this.privious_player.removeListener(this);
            this.privious_player.release();
        }
    }

    /**
     * Builds and starts a player for item i. The item's view must already be laid out, because the
     * PlayerView is looked up inside it.
     */
    public void Set_Player(int i) {
        try {
            VideoBean videoCombine = this.data_list.get(i);
            // If item i has no laid-out view yet this returns null, the next line throws, and the
            // catch below skips playback before any player is made.
            View itemView = this.layoutManager.findViewByPosition(i);
            PlayerView playerView = (PlayerView) itemView.findViewById(R.id.playerview);
            // Each call makes a new player that uses default track selection.
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(this.context).setTrackSelector(new DefaultTrackSelector(this.context)).build();
            // A progressive source streams the URL as one file. The user agent is built from the
            // app name string.
            MediaSource mediaSource = new ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(this.context, Util.getUserAgent(this.context, getResources().getString(R.string.app_name)))).createMediaSource(Uri.parse(videoCombine.video_url));
            Log.d("resp" ,videoCombine.video_url);
            player.prepare(mediaSource);
            // Repeat all, so a single video loops forever.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.addListener(this);
            playerView.setPlayer(player);
            // Playback starts as soon as enough of the video is buffered.
            player.setPlayWhenReady(true);
            // Stored here so that onPause, onStop, onRestart, onResume and onDestroy can control
            // this player.
            this.privious_player = player;
            playerView.setOnTouchListener(new VideoPlayTouchListener(this,player));
            ((LinearLayout) itemView.findViewById(R.id.sound_image_layout)).startAnimation(AnimationUtils.loadAnimation(this.context, R.anim.d_clockwise_rotation));
        } catch (Exception e) {
            // Any failure is logged and swallowed. If it happens before privious_player is
            // assigned, the field keeps its earlier value.
            e.printStackTrace();
        }
    }

    public boolean isConnected(Context context) {
        // Wi-Fi is checked first, then mobile data, then whatever network is active. The first one
        // that reports connected returns true, and the result is false only when none do.
        ConnectivityManager connectivityManager = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiInfo != null && wifiInfo.isConnected()) {
            return true;
        }
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (mobileInfo != null && mobileInfo.isConnected()) {
            return true;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
            return false;
        }
        return true;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.fragment_detailhome);
        AdsManager.showInterstialAds(this);
        llbannerf = findViewById(R.id.llbannerf);
        AdsManager.AdmobAdaptiveBanner(this,llbannerf);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // context must be set before Parse_data, because nInti passes it to the layout manager and
        // the adapter.
        this.context = this;
        Log.d("AdClick", "--" + adClick1);

        iconontop = (ImageView) findViewById(R.id.icon);
        // progressbar must be found before Parse_data, because nInti hands it to the adapter.
        progressbar = (ImageView) findViewById(R.id.p_bar);

        try {
            if (false) {
                throw (JSONException) null;
            }
            Parse_data();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the current player once the activity is destroyed.
        Privious_Player();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.privious_player != null) {
            // Pauses rather than releases, so onResume or onRestart can continue the same player.
            this.privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Buffering shows the progress image and ready hides it; idle and ended leave it as it is.
        if (playbackState != Player.STATE_BUFFERING) {
            if (playbackState == Player.STATE_READY) {
                this.progressbar.setVisibility(View.GONE);
            }
            return;
        }
        this.progressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        Player.EventListener.super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        if (this.privious_player != null) {
            this.privious_player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // An existing player is simply resumed. Otherwise a player is built for the start index
        // taken from the Intent.
        if (this.privious_player != null) {
            this.privious_player.setPlayWhenReady(true);
            return;
        }
        try {
            Set_Player(this.position);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (this.privious_player != null) {
            // Pauses when the activity is no longer visible; the player is kept for onRestart.
            this.privious_player.setPlayWhenReady(false);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Deprecated
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        Player.EventListener.super.onTracksChanged(trackGroups, trackSelections);
    }

}
