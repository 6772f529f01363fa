/*
 * Shows a family's moments as a one-column list in which the first visible row plays its video.
 * onCreateView reads the family id, resets paging to page 1 of 20, requests the first page, and
 * attaches the load-more and scroll listeners. FamilyMomentFirstPageObserver then installs
 * mainListsdata and the adapter, and FamilyMomentPageObserver appends later pages to that same
 * list. Scrolling tracks currentPage and calls Release_Privious_Player and then Set_Player.
 * privious_player is the one field through which each player built by Set_Player is later paused
 * or released by taps, visibility changes, onPause and onDestroy.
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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlaybackException;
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.DetailCommonClass.MainController;
import synorel.taktak.tok.DetailDiscoverVideo.RetrofitClient;
import synorel.taktak.tok.DetailDiscoverVideo.familydata.FamilyApi;
import synorel.taktak.tok.DetailHome.LatestMomentTestAdapter;
import synorel.taktak.tok.R;

public class FamilyMomentFragment extends Fragment implements Player.EventListener {
    public RecyclerView recyclerlatest;
    public SmartRefreshLayout smart_refresh_latest;
    /**
     * Read from the "sFamilyid" argument; it is sent with every page request and given to the
     * adapter.
     */
    public String familyid;
    /**
     * It is built as a one-column GridLayoutManager, which is a LinearLayoutManager, so the scroll
     * listener can call findFirstVisibleItemPosition on it.
     */
    public LinearLayoutManager mLayoutManager;
    public LatestMomentTestAdapter momentlistadapter;
    /**
     * The first-page observer replaces this list, and load more appends to whichever list is
     * current, which is the one the adapter was built with.
     */
    public List<FamilyMoment> mainListsdata;
    /**
     * Each instance's own page state; each onCreateView resets it to page 1, size 20.
     */
    public int pageIndex;
    public int pageSize;
    /**
     * The position of the row whose player was last set up; -1 means none, so the first onScrolled
     * call that reports a real row differs from it and starts playback.
     */
    public int currentPage = -1;
    public SimpleExoPlayer privious_player;
    /**
     * TapGestureListener sets this to true when a single tap pauses, and to false when a tap
     * resumes.
     */
    public boolean is_user_stop_video=false;
    public boolean isLoadMore = false;

    public FamilyMomentFragment() {
        // Required empty public constructor
    }

    /**
     * True only for an active network that is connected; it dereferences getContext(), so the
     * fragment must be attached.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm =
                (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blank, container, false);

        // getArguments() must be non-null; getString yields null when the key is absent.
        familyid = getArguments().getString("sFamilyid");
        smart_refresh_latest = view.findViewById(R.id.smart_refresh_latest);
        recyclerlatest = view.findViewById(R.id.recyclerlatest);
        mLayoutManager = new GridLayoutManager(getContext(), 1);
        recyclerlatest.setLayoutManager(mLayoutManager);
        // Call_Api_For_get_Allvideos increments before it asks, so the first load more requests
        // page 2.
        pageIndex = 1;
        pageSize = 20;
        smart_refresh_latest.setEnableLoadMore(true);
        smart_refresh_latest.setOnLoadMoreListener(new FamilyLoadMoreListener(this));
        // This empty list lets Call_cache and the scroll listener see size 0 until the first page
        // replaces it.
        mainListsdata = new ArrayList<>();
        // A view made again (the tab was left two tabs away) plays its first row anew.
        currentPage = -1;
        // When offline, no first request is made and no adapter is attached.
        if (isNetworkConnected()) {
            RetrofitClient.getClient(getContext())
                    .create(FamilyApi.class)
                    .getFamilyMoment(familyid, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FamilyMomentFirstPageObserver(this));
        }
        recyclerlatest.addOnScrollListener(new FamilyScrollListener(this));
        return view;
    }

    /**
     * Requests page pageIndex+1 with the same family id and page size and sends the reply to
     * FamilyMomentPageObserver. Example: after onCreateView, the first call asks for page 2 of 20
     * rows.
     */
    final void Call_Api_For_get_Allvideos() {
        // The index moves only when the request goes out, so an offline attempt skips no page.
        if (isNetworkConnected()) {
            pageIndex++;
            RetrofitClient.getClient(getContext())
                    .create(FamilyApi.class)
                    .getFamilyMoment(familyid, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FamilyMomentPageObserver(this));
        }
    }

    /**
     * Looks up the proxy URL for the video in the row after currentPage; the returned URL is not
     * used here. Example: with currentPage 3 and 10 rows, row 4 is used; at row 9 the test 10 < 10
     * fails and nothing is called; at -1 row 0 is used.
     */
    public void Call_cache() {
        if ((currentPage + 1) < mainListsdata.size()) {
            MainController.getProxy(getContext()).getProxyUrl(mainListsdata.get(currentPage + 1).getVideoInfo().url);
        }
    }

    /**
     * Releases the player but keeps the reference; Set_Player overwrites it as soon as it builds
     * the next player.
     */
    public void Release_Privious_Player() {
        if (privious_player != null) {
            privious_player.removeListener(this);
            privious_player.release();
        }
    }

    /**
     * Builds and starts a looping player in the item view at position; any failure is printed, and
     * a player already built stays in privious_player to be released.
     */
    public void Set_Player(int position) {
        try {
            String videourl;
            // A position outside the list, such as -1 or any row before the first page arrives,
            // throws here; the catch absorbs it and no player is built.
            FamilyMoment videodata = mainListsdata.get(position);
            // Call_cache works from currentPage, not from position; every caller shown passes
            // currentPage.
            Call_cache();
            videourl = videodata.getVideoInfo().url;
            SimpleExoPlayer player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(new DefaultTrackSelector(getContext())).build();
            // Stored at once, so a player whose row is not laid out yet is still released later.
            privious_player=player;
            // A progressive source plays the single file at the URL, with a user agent built from
            // the app name.
            player.prepare(new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), getContext().getResources().getString(R.string.app_name)))).createMediaSource(Uri.parse(videourl)));
            // REPEAT_MODE_ALL makes the one item loop.
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
            // This is null for a row that is not laid out. The next line then throws into the
            // catch, and the player stays unattached to any view.
            View itemView = mLayoutManager.findViewByPosition(position);
            PlayerView playerView = itemView.findViewById(R.id.playerview);
            player.addListener(new FamilyPlayerEventListener(this, playerView));
            playerView.setPlayer(player);
            // The player plays only while the fragment is marked visible. Otherwise it is prepared
            // but paused, and setUserVisibleHint(true) starts it later.
            if (getUserVisibleHint()) {
                player.setPlayWhenReady(true);
            } else {
                player.setPlayWhenReady(false);
            }
            // Touches on this row's view control this player through PlayerTouchListener.
            playerView.setOnTouchListener(new PlayerTouchListener(this, player));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Pauses, then releases and nulls the player, so that later visibility callbacks find nothing
     * to resume.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(privious_player!=null)
        {
            privious_player.setPlayWhenReady(false);
        }
        if (privious_player != null) {
            privious_player.release();
            privious_player = null;
        }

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
            Log.d("kokoko"," isVisibleToUser hot hidden true");
        } else {
            Log.d("kokoko", "isVisibleToUser hot hidden false");
            if (privious_player != null) {
                privious_player.setPlayWhenReady(false);
            }
            // Hiding frees the player fully; becoming visible sets it up again.
            if (privious_player != null) {
                privious_player.release();
                privious_player = null;
            }
        }
    }

    /**
     * This pauses without releasing, so a later setUserVisibleHint(true) resumes the same player.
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
     * These Player.EventListener overrides forward to the interface defaults and add no behaviour
     * of their own.
     */
    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        Player.EventListener.super.onLoadingChanged(isLoading);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        Player.EventListener.super.onPlaybackParametersChanged(playbackParameters);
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
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Player.EventListener.super.onPlayerError(error);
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
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

}
