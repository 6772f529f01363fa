/*
 * Shows a family's featured moments in a one-column grid and plays one row's video at a time
 * through the single ExoPlayer held in privious_player. onCreateView requests page 1 and hands the
 * reply to FeaturedFirstPageObserver. A load-more pull calls Call_Api_For_get_Allvideos, whose
 * FeaturedLoadMoreObserver appends to mainListsdata. Switching rows takes two calls in order:
 * Release_Privious_Player, then Set_Player once currentPage holds the new row, because Set_Player
 * overwrites privious_player and reads currentPage for its preload. Visibility changes pause or
 * rebuild the player, and the gesture listeners toggle it through the same field.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.util.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.DetailCommonClass.MainController;
import synorel.taktak.tok.DetailDiscoverVideo.RetrofitClient;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.FamilyApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import synorel.taktak.tok.R;

public class FeaturedFragment extends androidx.fragment.app.Fragment implements Player.EventListener {
    /**
     * Rows in display order. The load-more observer appends here and notifies the adapter of the
     * same positions, so this must be the list the adapter reads.
     */
    public List<FamilyMoment> mainListsdata;
    public RecyclerView recyclerview;
    public String familyid;
    public  synorel.taktak.tok.DetailDiscoverVideo.familydata.FamilyVideoAdapter momentlistadapter;
    /**
     * Each instance's own paging; onCreateView resets it to page 1 with 20 items.
     */
    public int pageIndex, pageSize;
    public LinearLayoutManager mLayoutManager;
    public SmartRefreshLayout smart_refresh_tab;
    /**
     * Adapter position of the row whose player is live; -1 means none yet.
     */
    public int currentPage = -1;
    /**
     * The single player the fragment drives; hiding and onDestroy release it and set it to null.
     */
    public  SimpleExoPlayer privious_player;
    /**
     * Set by the gesture listener: true after a tap paused the video, false after one resumed it.
     */
    public boolean is_user_stop_video = false;
    public boolean isLoadMore = false;

    public FeaturedFragment() {

    }
    final void Call_Api_For_get_Allvideos()
    {
        // The page number is advanced only when the request is sent, so no page is skipped offline.
        if (isNetworkConnected()) {
            // After onCreateView has fetched page 1, the first load more asks for page 2 and the
            // next for page 3.
            pageIndex++;
            RetrofitClient.getClient(getContext())
                    .create(FamilyApi.class)
                    .getFeatureFamilyMoment(familyid,pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FeaturedLoadMoreObserver(this));
        }
    }
    /**
     * Hands the next row's video URL to the proxy from MainController and drops the returned URL.
     * It uses the field currentPage, not Set_Player's argument, so currentPage must be set first.
     * With currentPage 3 and 10 rows it handles row 4; on the last row nothing happens.
     */
    public void Call_cache()
    {
        if((currentPage + 1) <  mainListsdata.size())
        {
            MainController.getProxy(getContext()).getProxyUrl(mainListsdata.get(currentPage + 1).getVideoInfo().url);
        }
    }
    /**
     * Detaches the fragment as a listener and releases the player, but leaves privious_player
     * referring to it until Set_Player stores a new one.
     */
    public void Release_Privious_Player()
    {
        if (privious_player != null)
        {
            privious_player.removeListener(this);
            privious_player.release();
        }

    }
    /**
     * Builds, prepares and attaches a looping player for the row at currentpage, but only when
     * online. Any exception, such as an out-of-range index from mainListsdata.get, is printed and
     * swallowed.
     */
    public void Set_Player(int currentpage) {
        try {


            if (isNetworkConnected()) {
                FamilyMoment momentData = mainListsdata.get(currentpage);

                Call_cache();

                Log.d("videobufferinggg", "Set_Player");
                com.google.android.exoplayer2.trackselection.DefaultTrackSelector selector = new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(getContext());
                SimpleExoPlayer player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(selector).build();
                // Stored at once, so a player whose row is not laid out yet is still released later.
                privious_player = player;
                // Produces DataSource instances through which media data is loaded.
                com.google.android.exoplayer2.upstream.DefaultDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultDataSourceFactory(getContext(),
                        Util.getUserAgent(getContext(), getContext().getResources().getString(R.string.app_name)));
                com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory mediaSourceFactory = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory);
                // A progressive media source loads the URL as a single file through the data
                // source factory above.
                player.prepare(mediaSourceFactory.createMediaSource(Uri.parse(momentData.getVideoInfo().url)));
                // REPEAT_MODE_ALL loops the whole playlist, which here is the single video.
                player.setRepeatMode(Player.REPEAT_MODE_ALL);
                // Returns null for a row that is not laid out. The exception that follows is
                // caught below, and the player stays stored without a view, listener or play state
                // set.
                View view = mLayoutManager.findViewByPosition(currentpage);
                PlayerView playerView = view.findViewById(R.id.playerview);
                player.addListener(new FeaturedPlayerListener(this, playerView));

                playerView.setPlayer(player);

                // A hidden tab prepares its player paused; setUserVisibleHint(true) starts it
                // later.
                if(getUserVisibleHint())
                {
                    player.setPlayWhenReady(true);
                }
                else
                {
                    player.setPlayWhenReady(false);
                }
                // The touch listener gets this same player, whose play state the gesture listener
                // reads.
                playerView.setOnTouchListener(new FeaturedTouchListener(this, player));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public  boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when no network is active, which counts as offline.
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_featured, container, false);
        // getArguments() must carry "sFamilyid"; without arguments this throws.
        familyid = getArguments().getString("sFamilyid");

        smart_refresh_tab = view.findViewById(R.id.smart_refresh_tab);
        recyclerview=view.findViewById(R.id.recyclerview);

        // The layout manager must exist before Set_Player runs, because Set_Player finds row views
        // through it.
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerview.setLayoutManager(mLayoutManager);

        pageIndex = 1;
        pageSize = 20;
        smart_refresh_tab.setEnableLoadMore(true);
        smart_refresh_tab.setOnLoadMoreListener(new FeaturedLoadMoreListener(this));
        // A fresh empty list, so Call_cache and size checks work before the first page arrives.
        mainListsdata = new ArrayList<>();
        // A view made again (the tab was left two tabs away) plays its first row anew.
        currentPage = -1;
        // When offline, no first page is requested here.
        if (isNetworkConnected()) {
            RetrofitClient.getClient(getContext())
                    .create(FamilyApi.class)
                    .getFeatureFamilyMoment(familyid,pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FeaturedFirstPageObserver(this));
        }
        recyclerview.addOnScrollListener(new FeaturedScrollListener(this));

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pausing, then releasing and nulling, leaves no player for later callbacks to resume.
        if (privious_player != null)
        {
            privious_player.setPlayWhenReady(false);
        }

        if (privious_player != null)
        {
            privious_player.release();
            privious_player = null;
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible plays the current row: a player kept while hidden resumes, and one
        // released on hiding is set up again.
        if(isVisibleToUser)
        {
            if(privious_player != null)
            {
                privious_player.setPlayWhenReady(true);
            }
            else if (getView() != null && currentPage >= 0)
            {
                Set_Player(currentPage);
            }
            Log.d("kokoko"," isVisibleToUser hot hidden true");
        }
        else
        {
            Log.d("kokoko","isVisibleToUser hot hidden false");
            // Hiding releases the player rather than only pausing it. The null left behind is what
            // makes the visible branch call Set_Player again.
            if (privious_player != null)
            {
                privious_player.setPlayWhenReady(false);
            }
            if (privious_player != null)
            {
                privious_player.release();
                privious_player = null;
            }
        }

    }

    /**
     * These Player.EventListener callbacks do nothing; the per-player FeaturedPlayerListener added
     * in Set_Player handles state changes.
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

    @Override
    public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen only pauses; the player and currentPage are kept.
        if (privious_player != null)
        {
            privious_player.setPlayWhenReady(false);

            privious_player.getPlaybackState();
        }

    }
}
