/*
 * Shows one family's videos in a single-column feed and plays the current row with ExoPlayer.
 * onCreateView reads the family id and connects the refresh layout's load-more and the scroll
 * listener to this fragment. It then asks for page 1 of 20 rows, and later pages come through
 * Call_Api_For_get_Allvideos. Rows sit in mainListsdata, and Set_Player builds a player for one
 * position, attaches it to that row's PlayerView and keeps it in privious_player. That field is
 * the single player that the visibility and lifecycle callbacks pause or release.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.DetailCommonClass.MainController;
import synorel.taktak.tok.DetailDiscoverVideo.RetrofitClient;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.FamilyApi;
import synorel.taktak.tok.DetailHome.DetailHomesTestAdapter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import synorel.taktak.tok.R;

public class FamilyVideoFragment extends Fragment implements Player.EventListener {
    public View viewss;
    public RecyclerView recyclerview;
    public LinearLayoutManager mLayoutManager;
    /**
     * Position of the row whose video plays; -1 means none yet, and setUserVisibleHint rebuilds a
     * player only for a value of 0 or more.
     */
    public int currentPage = -1;
    /**
     * The fragment's one live player; null before the first Set_Player and after a release on
     * hiding or destroy.
     */
    public SimpleExoPlayer privious_player;
    public String familyid;
    public boolean is_user_stop_video = false;

    public SmartRefreshLayout smart_refresh_tab;
    /**
     * Page counter and page size are each instance's own, so two families page apart.
     */
    public int pageIndex;
    /**
     * Static, unlike pageIndex, so every instance of this fragment shares one value.
     */
    public static int cposition;
    public int pageSize;
    public boolean isLoadMore = false;

    /**
     * Loaded rows, indexed the same as the RecyclerView positions that Set_Player and Call_cache
     * look up.
     */
    public List<FamilyMoment> mainListsdata;
    public DetailHomesTestAdapter momentlistadapter;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot, container, false);
        // Needs arguments holding sFamilyid; if getArguments() returns null, this line throws
        // before any view is returned.
        familyid = getArguments().getString("sFamilyid");
        smart_refresh_tab = view.findViewById(R.id.smart_refresh_tab);
        recyclerview = view.findViewById(R.id.recyclerview);
        // A grid with span 1 lays rows out as one column, and as a LinearLayoutManager subclass it
        // also supplies the findViewByPosition that Set_Player uses.
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setHasFixedSize(false);
        // Reset on each view creation, so a rebuilt view pages again from 1 with 20 rows per page.
        pageIndex = 1;
        pageSize = 20;
        smart_refresh_tab.setEnableLoadMore(true);
        smart_refresh_tab.setOnLoadMoreListener(new FamilyVideoLoadMoreListener(this));
        mainListsdata = new ArrayList<>();
        // A view made again (the tab was left two tabs away) plays its first row anew.
        currentPage = -1;


        // Offline, no first page is requested, pageIndex stays 1 and nothing here retries.
        if (isNetworkConnected()) {
            // The request runs on the io scheduler and its result arrives on the main thread, so
            // FamilyVideoFirstPageObserver may touch views.
            RetrofitClient.getClient(getContext()).create(FamilyApi.class)
                    .getFamilyMomentHot(familyid, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FamilyVideoFirstPageObserver(this));
        }
        recyclerview.addOnScrollListener(new FamilyVideoScrollListener(this));
        return view;
    }


    /**
     * Fetches the next page, e.g. after page 1 the request goes out with pageIndex 2 and pageSize
     * 20, and FamilyLoadMoreObserver receives the result.
     */
    final void Call_Api_For_get_Allvideos() {
        // The page counter advances only when the request goes out, so no page is skipped offline.
        if (isNetworkConnected()) {
            pageIndex = pageIndex + 1;
            RetrofitClient.getClient(getContext()).create(FamilyApi.class)
                    .getFamilyMomentHot(familyid, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FamilyLoadMoreObserver(this));
        }
    }


    /**
     * True only when an active network exists and reports connected; getContext() must be
     * non-null, so the fragment has to be attached.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible plays the current row: a player kept while hidden resumes, and one
        // released on hiding is set up again.
        if (isVisibleToUser) {
            if (privious_player != null) {
                privious_player.setPlayWhenReady(true);
            } else if (getView() != null && currentPage >= 0) {
                Set_Player(currentPage);
            }
            Log.d("kokoko", " isVisibleToUser hot hidden true");
        } else {
            Log.d("kokoko", "isVisibleToUser hot hidden false");
            if (privious_player != null) {
                privious_player.setPlayWhenReady(false);
            }
            if (privious_player != null) {
                privious_player.release();
                privious_player = null;
            }
        }
    }

    /**
     * Throws nothing: any exception is printed and swallowed. An out-of-range position fails at
     * the first get, before a player is built, while a row with no laid-out view fails after
     * privious_player is set and leaves a prepared player with no view.
     */
    public void Set_Player(int currentposition) {
        try {
            FamilyMoment familyMoment = mainListsdata.get(currentposition);
            Call_cache();
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(new DefaultTrackSelector(getContext())).build();
            // The previous player is overwritten without release here; callers are expected to
            // call Release_Privious_Player first. Stored at once, so a player whose row is not laid
            // out yet is still released later.
            privious_player = player;
            DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                    Util.getUserAgent(getContext(), getContext().getResources().getString(R.string.app_name)));
            MediaSource mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse(familyMoment.getVideoInfo().url));
            player.prepare(mediaSource);
            // REPEAT_MODE_ALL loops the single clip, so playback never reaches an ended state on
            // its own.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            player.addListener(this);
            // Returns a view only for a row that is currently laid out; otherwise itemView is null
            // and the next line throws into the catch.
            View itemView = mLayoutManager.findViewByPosition(currentposition);
            PlayerView playerView = itemView.findViewById(R.id.playerview);
            playerView.setPlayer(player);
            player.setPlayWhenReady(true);
            // Two listeners now run on this player: this fragment, and a FamilyPlayerListener
            // bound to the row's PlayerView.
            privious_player.addListener(new FamilyPlayerListener(this, playerView));
            playerView.setOnTouchListener(new FamilyTouchListener(this, player));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads currentPage rather than a parameter, so it looks one row past whatever currentPage
     * holds when called; with 20 rows and currentPage 19, the check 20 < 20 fails and no url is
     * passed to the proxy.
     */
    public void Call_cache() {
        //pre cache video
        if (currentPage + 1 < mainListsdata.size()) {
            String url = mainListsdata.get(currentPage + 1).getVideoInfo().url;
            MainController.getProxy(getContext()).getProxyUrl(url);

        }

    }

    /**
     * Pausing before release stops sound at once, and nulling the field keeps later callbacks from
     * reaching a freed player.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
        }
        if (privious_player != null) {
            privious_player.release();
            privious_player = null;
        }
    }


    /**
     * Detaches this fragment first so the old player sends it no more events; the field keeps
     * referring to the released player until Set_Player stores a new one.
     */
    public void Release_Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }
    }

    /**
     * Only pauses and keeps the player, so a later setUserVisibleHint(true) can resume it; release
     * waits for hiding or onDestroy.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (privious_player != null) {
            privious_player.setPlayWhenReady(false);
            privious_player.getPlaybackState();
        }
    }

    /**
     * This and each override below only forward to Player.EventListener's defaults, so the
     * fragment itself takes no action on player events.
     */
    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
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
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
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

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
    }


    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

}
