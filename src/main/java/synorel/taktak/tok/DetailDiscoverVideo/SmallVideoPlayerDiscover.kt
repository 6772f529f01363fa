/*
 * Plays a full-screen, vertically paged list of short videos for one hashtag, loading more pages
 * of that hashtag from the server. onCreate reads the start position and video list from the
 * launching Intent. It fills getmaps with the topic query and wires a snapping RecyclerView, a
 * scroll listener and a SmallVideoAdapter over mVideoDataList. Set_Player builds a looping player
 * for one row and keeps it in privious_player, which the lifecycle methods pause, resume and
 * release. loadTopicVideo requests the page named by pageIndex, and handleHashtagVideoData appends
 * the reply and steps pageIndex back when a page comes back empty.
 */
package synorel.taktak.tok.DetailDiscoverVideo

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.downloader.PRDownloader
import com.downloader.request.DownloadRequest
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.math.floor
import synorel.taktak.tok.AdsManager
import synorel.taktak.tok.DetailCommonClass.AppConfig
import synorel.taktak.tok.DetailCommonClass.MainController
import synorel.taktak.tok.DetailCommonClass.ProgressLoader
import synorel.taktak.tok.DetailHome.UserVideoInfo
import synorel.taktak.tok.R

/**
 * Each player built in Set_Player registers this activity as its Player.EventListener.
 */
class SmallVideoPlayerDiscover : AppCompatActivity(), Player.EventListener {
    var mCurrentVideoId: String? = ""
    var mHashtag: String? = ""
    var mCommentId: String? = null
    var mPosition = 0
    var isDeep = false
    var familyId: String? = null
    @JvmField var mVideoDataList = ArrayList<UserVideoInfo>()
    var mPageIndex = 0
    var isSingleVideoMode = false
    var stickyEvent: EventVideoListLoadComplete? = null
    var mPageType: String? = null
    /**
     * Nullable, so every use goes through a safe call; it is set once in onCreate.
     */
    @JvmField var adapternew: SmallVideoAdapter? = null
    var notMore = false
    lateinit var llbannerd: LinearLayout
    lateinit var textView: TextView


    lateinit var layoutManager: LinearLayoutManager
    lateinit var small_video_vertical_list: RecyclerView

    /**
     * Asks MainController's proxy for the URL of the item after currentPage, without keeping the
     * result. Example: with currentPage 10 and 12 items, index 11 is requested; with currentPage
     * 11, 12 < 12 fails and nothing is requested.
     */
    fun Call_cache() {
        if (currentPage + 1 < mVideoDataList.size) {
            val proxy = MainController.getProxy(applicationContext)
            proxy.getProxyUrl(mVideoDataList[currentPage + 1].url)
        }
    }

    /**
     * With -1, Call_cache looks at index 0.
     */
    @JvmField var currentPage: Int = -1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Using FLAG_FULLSCREEN as both value and mask sets only that flag, hiding the status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_small_video_player)

        llbannerd = findViewById(R.id.llbannerd)
        AdsManager.AdmobAdaptiveBanner(this@SmallVideoPlayerDiscover, llbannerd)
        small_video_vertical_list = findViewById<View>(R.id.small_video_vertical_list) as RecyclerView
        AdsManager.showInterstialAds(this@SmallVideoPlayerDiscover)
        findViewById<View>(R.id.back_btn).setOnClickListener(DiscoverBackClickListener(this@SmallVideoPlayerDiscover))

        val intent: Intent = getIntent()
        if (intent != null) {
            // Every extra has a default or may be null; position 0 is used when none is given.
            isSingleVideoMode = intent.getBooleanExtra("isSingle", false)
            mCurrentVideoId = intent.getStringExtra("videoId")
            mHashtag = intent.getStringExtra("hashtag")
            mCommentId = intent.getStringExtra("commentId")
            mPosition = intent.getIntExtra("position", 0)
            isDeep = intent.getBooleanExtra("isDeep", false)
            familyId = intent.getStringExtra("familyId")
            mPageIndex = floor((mPosition.toDouble() / 12.0).toDouble()).toInt() + 1
            // Unlike single mode in the other player, the list is always taken from the Intent
            // here.
            mVideoDataList = intent.getParcelableArrayListExtra("video_list")
        }

        val hashtag = mHashtag
        // The topic query is only filled when a hashtag was passed: flag 0 and 12 per page.
        // getmaps is a property initializer, so it already exists here although declared lower.
        if (hashtag != null) {
            getmaps.put("topic", hashtag)
            getmaps.put("flag", 0)
            getmaps.put("pageSize", 12)
        }

        //顶部话题标签
        textView = findViewById<View>(R.id.tv_hashtag) as TextView
        // The label is shown and clickable even when mHashtag is null, in which case it shows
        // empty text.
        textView.setText(mHashtag)
        textView.setVisibility(View.VISIBLE)
        textView.setOnClickListener(InitViewClickListener(this@SmallVideoPlayerDiscover))

        layoutManager = LinearLayoutManager(this.applicationContext)
        small_video_vertical_list.setLayoutManager(layoutManager)
        small_video_vertical_list.setHasFixedSize(false)

        // PagerSnapHelper makes a fling settle on one full-screen row.
        val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
        snapHelper.attachToRecyclerView(small_video_vertical_list)
        // The layout manager keeps this pending position and applies it at the next layout, after
        // the adapter below is attached.
        small_video_vertical_list.scrollToPosition(mPosition)
        small_video_vertical_list.addOnScrollListener(PlayerScrollListener(this@SmallVideoPlayerDiscover))
        adapternew = SmallVideoAdapter(applicationContext, mVideoDataList, ItemActionListener(this@SmallVideoPlayerDiscover))
        // Stable ids need distinct values from the adapter's getItemId.
        adapternew?.setHasStableIds(true)
        small_video_vertical_list.setAdapter(adapternew)
        Log.d("apapapap3", currentPage.toString())
    }

    /**
     * Opens TopicVideoActivity for the current hashtag under the "topic" key, with NEW_TASK added.
     */
    fun openTopicVideo(activity: SmallVideoPlayerDiscover, view: View?) {
        val bundle = Bundle()
        bundle.putString("topic", mHashtag)
        val intent = Intent(this, TopicVideoActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    @JvmField var privious_player: SimpleExoPlayer? = null

    /**
     * Detaches this listener and then releases; the field keeps the released player.
     */
    fun Release_Privious_Player() {
        if (privious_player != null) {
            privious_player!!.removeListener(this)
            privious_player!!.release()
        }
    }

    /**
     * While true, onResume keeps the current video paused.
     */
    @JvmField var is_user_stop_video: Boolean = false

    /**
     * onPause and onStop both stop playback, so the video is silent off screen.
     */
    public override fun onPause() {
        super.onPause()
        if (privious_player != null) {
            privious_player!!.setPlayWhenReady(false)
        }

    }

    public override fun onStop() {
        super.onStop()
        if (privious_player != null) {
            privious_player!!.setPlayWhenReady(false)
        }
    }


    public override fun onResume() {
        super.onResume()
        // Playback restarts only if a player exists and the user has not paused it.
        if (privious_player != null && !is_user_stop_video) {
            privious_player!!.setPlayWhenReady(true)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases the current player when the activity is destroyed.
        if (privious_player != null) {
            privious_player!!.release()
        }
    }

    fun Save_VideoVshot(userVideoInfo: UserVideoInfo, shareText: String) {

        val url: String? = userVideoInfo.url
        // A null URL skips everything, including the loader.
        if (url != null) {
            ProgressLoader.Show_determinent_loader(this, false, false)
            PRDownloader.initialize(this)
            // Saves into AppConfig.download_folder as the video id plus ".mp4".
            val downloadRequest: DownloadRequest = PRDownloader.download(
                url,
                AppConfig.download_folder.getAbsolutePath(),
                userVideoInfo.id + ".mp4"
            )
                .build()
            downloadRequest.setOnStartOrResumeListener(DownloadStartListener(this@SmallVideoPlayerDiscover))
            downloadRequest.setOnPauseListener(DownloadPauseListener(this@SmallVideoPlayerDiscover))
            downloadRequest.setOnCancelListener(DownloadCancelListener(this@SmallVideoPlayerDiscover))
            downloadRequest.setOnProgressListener(DownloadProgressListener(this@SmallVideoPlayerDiscover))
            // Listeners are set before start; DownloadCompleteListener receives the video and
            // share text when the download ends.
            downloadRequest.start(DownloadCompleteListener(this, userVideoInfo, shareText))
        }
    }


    //自动播放。
    fun Set_Player(Position: Int) {
        // Failures, such as an index past the list's end, are printed and ignored, leaving
        // privious_player unchanged.
        try {
            var userVideoInfo = mVideoDataList.get(Position)
            Call_cache()
            // Throws when that row is not laid out yet, so the catch below skips it before any
            // player is made.
            val view = layoutManager.findViewByPosition(Position)!!

            // A new player is built on every call.
            var new_player = SimpleExoPlayer.Builder(applicationContext).setTrackSelector(DefaultTrackSelector(applicationContext)).build()
            val videoSource = ProgressiveMediaSource.Factory(
                DefaultDataSourceFactory(
                    applicationContext,
                    Util.getUserAgent(
                        applicationContext,
                        applicationContext.resources.getString(R.string.app_name)
                    )

                )
            ).createMediaSource(Uri.parse(userVideoInfo.url))
            new_player.prepare(videoSource)
            // REPEAT_MODE_ALL loops the single clip until it is paused or released.
            new_player.setRepeatMode(Player.REPEAT_MODE_ALL)
            new_player.addListener(this)
            val playerView = view.findViewById<PlayerView>(R.id.playerview)
            // Unlike the other player, this one keeps PlayerView's default resize mode and
            // controller settings.
            playerView.setPlayer(new_player)
            Log.d("apapapap2", Position.toString())
            new_player.setPlayWhenReady(true)
            // The lifecycle methods and Release_Privious_Player now act on this player.
            privious_player = new_player

            // DiscoverTouchListener gets this player and view to handle taps on the video.
            playerView.setOnTouchListener(DiscoverTouchListener(this@SmallVideoPlayerDiscover, new_player, playerView))

            val sound_image_layout = view.findViewById<LinearLayout>(R.id.sound_image_layout)
            val animation: Animation = AnimationUtils.loadAnimation(
                applicationContext,
                R.anim.d_clockwise_rotation
            )
            // Starts the d_clockwise_rotation animation on the row's sound_image_layout.
            sound_image_layout.startAnimation(animation)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    @SuppressLint("LogNotTimber")
    fun handleHashtagVideoData(discoverResponseBean: List<UserVideoInfo>) {
        // The old size is taken before appending and becomes the insert start. Example: 12 items
        // plus a 12-item reply notifies positions 12 to 23.
        val bottomVideoSize: Int = discoverResponseBean.size
        val dataSize: Int = mVideoDataList.size
        if (bottomVideoSize == 0) {
            // Undoes the increment from loadTopicVideo so the same page is asked for again; it
            // never drops below 1. Example: after requesting page 2, pageIndex is 3 and returns to
            // 2.
            if (pageIndex > 1) {
                pageIndex -= 1
            }
            return
        }
        mVideoDataList.addAll(discoverResponseBean)
        Log.d("kokoko", "bottom video allListdata: ${mVideoDataList.size}")
        // Inserts are notified only for the new range, so rows already shown are not rebound.
        adapternew?.notifyItemRangeInserted(dataSize, bottomVideoSize)
    }

    /**
     * Starts at 2, so the first request asks for the second page of 12.
     */
    var pageIndex = 2
    var getmaps: HashMap<String, Any> = HashMap()
    fun loadTopicVideo() {
        // Moves on to the next page; an empty reply steps back (handleHashtagVideoData).
        getmaps.put("pageIndex", pageIndex++)
        // The request runs on the io scheduler, and BottomVideoObserver receives the reply on the
        // main thread.
        RetrofitClient.getClient(applicationContext).create(DiscoverApiService::class.java).getVideoTopicList(getmaps).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(BottomVideoObserver(this))
    }

    /**
     * Returns false when there is no active network, and otherwise whether that network reports
     * itself connected.
     */
    fun isNetworkConnected(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo != null && connectivityManager.activeNetworkInfo!!.isConnected
    }
}
