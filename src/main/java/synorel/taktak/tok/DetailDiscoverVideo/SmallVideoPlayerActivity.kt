/*
 * Plays a vertically paged list of short videos full screen, one ExoPlayer at a time, with an
 * adaptive banner and an interstitial ad requested on open. onCreate reads the start position, the
 * hashtag and, outside single-video mode, the video list from the launching Intent. It then wires
 * a RecyclerView with a PagerSnapHelper, a scroll listener and a SmallVideoAdapter over
 * mVideoDataList. Set_Player builds a looping player for one row and stores it in privious_player,
 * which the lifecycle methods pause, resume and release. Save_VideoVshot downloads a video file
 * and reports its progress through separate listener objects.
 */
package synorel.taktak.tok.DetailDiscoverVideo

import android.content.Intent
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
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import kotlin.math.floor
import synorel.taktak.tok.AdsManager
import synorel.taktak.tok.DetailCommonClass.AppConfig
import synorel.taktak.tok.DetailCommonClass.MainController
import synorel.taktak.tok.DetailCommonClass.ProgressLoader
import synorel.taktak.tok.DetailHome.UserVideoInfo
import synorel.taktak.tok.R

/**
 * Each player built in Set_Player registers this activity as its Player.EventListener, so that
 * player's events arrive here.
 */
class SmallVideoPlayerActivity : AppCompatActivity() , Player.EventListener {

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
    lateinit var adapternew: SmallVideoAdapter
    lateinit var llbannerd: LinearLayout
    lateinit var textView: TextView


    lateinit var layoutManager: LinearLayoutManager
    lateinit var small_video_vertical_list: RecyclerView

    /**
     * Asks the proxy from MainController for the URL of the item after currentPage; the returned
     * URL is not kept. Example: with currentPage 3 and 5 items, 4 < 5, so item 4 is requested;
     * with currentPage 4, 5 < 5 fails and nothing happens.
     */
    fun Call_cache() {
        if(currentPage+1 < mVideoDataList.size) {
            val proxy = MainController.getProxy(applicationContext)
            proxy.getProxyUrl(mVideoDataList[currentPage + 1].url)
        }
    }

    /**
     * Starts at -1, so a Call_cache before any page is set looks at index 0.
     */
    @JvmField var currentPage: Int = -1

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing FLAG_FULLSCREEN as both value and mask turns on only that flag, which hides the
        // status bar.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_small_video_player)

        llbannerd=findViewById(R.id.llbannerd)
        AdsManager.AdmobAdaptiveBanner(this@SmallVideoPlayerActivity,llbannerd)
         small_video_vertical_list = findViewById<View>(R.id.small_video_vertical_list) as RecyclerView
        AdsManager.showInterstialAds(this@SmallVideoPlayerActivity)
        findViewById<View>(R.id.back_btn).setOnClickListener(BackClickListener(this@SmallVideoPlayerActivity))

        val intent: Intent = getIntent()
        if (intent != null) {
            // Every extra has a default or may be null, so a launch without extras gives position
            // 0, list mode and null strings.
            isSingleVideoMode = intent.getBooleanExtra("isSingle", false)
            mCurrentVideoId = intent.getStringExtra("videoId")
            mHashtag = intent.getStringExtra("hashtag")
            mCommentId = intent.getStringExtra("commentId")
            mPosition = intent.getIntExtra("position", 0)
            isDeep = intent.getBooleanExtra("isDeep", false)
            familyId = intent.getStringExtra("familyId")
            // Page numbers are 1-based with 12 videos per page, so position 0 gives page 1,
            // position 12 gives page 2 and position 24 gives page 3.
            mPageIndex = floor((mPosition.toDouble() / 12.0).toDouble()).toInt() + 1
            // Only in list mode does the Intent's list replace the empty default.
            if (!isSingleVideoMode) {
                mVideoDataList = intent.getParcelableArrayListExtra("video_list")
            }
        }

        //顶部话题标签
        if (mHashtag != null) {
             // The label is shown and made clickable only when a hashtag was passed; otherwise
             // textView is never assigned, and reading this lateinit property would throw.
             textView = findViewById<View>(R.id.tv_hashtag) as TextView
            textView.setText(mHashtag)
            textView.setVisibility(View.VISIBLE)
            textView.setOnClickListener(SmallVideoHashtagClickListener(this@SmallVideoPlayerActivity))
        }

        mPageType = intent.getStringExtra("pageType")

        // The list-load event and its VideoDataChangeListener callback are only set up in list
        // mode; in single-video mode stickyEvent stays null.
        if (!isSingleVideoMode) {
            stickyEvent = EventVideoListLoadComplete()
            if (stickyEvent != null){
                stickyEvent!!.dataChangeCallback = VideoDataChangeListener(this@SmallVideoPlayerActivity)
            }
        }

        layoutManager = LinearLayoutManager(this.applicationContext)
        small_video_vertical_list.setLayoutManager(layoutManager)
        small_video_vertical_list.setHasFixedSize(false)

        // PagerSnapHelper makes each fling settle on exactly one full-screen row, like a pager.
        val snapHelper = androidx.recyclerview.widget.PagerSnapHelper()
        snapHelper.attachToRecyclerView(small_video_vertical_list)
        // LinearLayoutManager keeps this as a pending position and applies it at the next layout,
        // which runs after the adapter is attached below.
        small_video_vertical_list.scrollToPosition(mPosition)
        small_video_vertical_list.addOnScrollListener(PageScrollListener(this@SmallVideoPlayerActivity))
        adapternew = SmallVideoAdapter(applicationContext, mVideoDataList, ShareAndUserClickListener(this@SmallVideoPlayerActivity))
        // Stable ids need the adapter's getItemId to return a distinct id per row, or RecyclerView
        // may mix up rows on change.
        adapternew.setHasStableIds(true)
        small_video_vertical_list.setAdapter(adapternew)
        Log.d("apapapap3",currentPage.toString())
    }

    /**
     * Starts TopicVideoActivity with the current hashtag under the "topic" key; NEW_TASK is added
     * to the flags.
     */
    fun openTopicVideo(activity: SmallVideoPlayerActivity, view: View?) {
        val bundle = Bundle()
        bundle.putString("topic", mHashtag)
        val intent = Intent(this, TopicVideoActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
    }

    @JvmField var privious_player: SimpleExoPlayer? = null

    /**
     * Removing the listener before release stops further events from reaching this activity. The
     * field still holds the released player afterwards.
     */
    fun Release_Privious_Player() {
        if(privious_player != null){
            privious_player!!.removeListener(this)
            privious_player!!.release()
        }
    }

    /**
     * While true, onResume leaves the current video paused instead of restarting it.
     */
    @JvmField var is_user_stop_video: Boolean = false

    /**
     * onPause and onStop both stop playback of the current player, so it is silent whenever the
     * screen is left.
     */
    public override fun onPause() {
        super.onPause()
        if(privious_player != null){
            privious_player!!.setPlayWhenReady(false)
        }

    }

    public override fun onStop() {
        super.onStop()
        if(privious_player != null){
            privious_player!!.setPlayWhenReady(false)
        }
    }


    public override fun onResume() {
        super.onResume()
        // Resumes only if a player exists and the user has not paused it.
        if(privious_player != null && !is_user_stop_video){
            privious_player!!.setPlayWhenReady(true)
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Only the player in privious_player is released here, without removing this listener
        // first.
        if(privious_player != null){
            privious_player!!.release()
        }
    }

    fun Save_VideoVshot(userVideoInfo: UserVideoInfo, shareText: String) {

        val url: String? = userVideoInfo.url
        // A null URL does nothing: no loader is shown and no download starts.
        if (url != null) {
            ProgressLoader.Show_determinent_loader(this, false, false)
            // The downloader is initialized on every save, just before the request is built.
            PRDownloader.initialize(this)
            // The file lands in AppConfig.download_folder, named after the video id; for id "42"
            // that is "42.mp4".
            val downloadRequest: DownloadRequest = PRDownloader.download(
                url,
                AppConfig.download_folder.getAbsolutePath(),
                userVideoInfo.id + ".mp4"
            )
                .build()
            downloadRequest.setOnStartOrResumeListener(DownloadResumeListener(this@SmallVideoPlayerActivity))
            downloadRequest.setOnPauseListener(SmallVideoDownloadPauseListener(this@SmallVideoPlayerActivity))
            downloadRequest.setOnCancelListener(SmallVideoDownloadCancelListener(this@SmallVideoPlayerActivity))
            downloadRequest.setOnProgressListener(SmallVideoDownloadProgressListener(this@SmallVideoPlayerActivity))
            // The listeners are attached before start so no callback is lost; the finished
            // download goes to DownloadCallback with the video and share text.
            downloadRequest.start(DownloadCallback(this,userVideoInfo,shareText))
        }
    }


    //自动播放。
    fun Set_Player(Position: Int) {
        // Any failure, such as an index outside mVideoDataList, is printed and swallowed, so
        // nothing plays and privious_player is left as it was.
        try{
            var userVideoInfo = mVideoDataList.get(Position)
            Call_cache()
            // Throws when the row at Position is not laid out, which lands in the catch before any
            // player is made.
            val view = layoutManager.findViewByPosition(Position)!!

            // A fresh player is built on every call.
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
            // REPEAT_MODE_ALL replays the single source endlessly, so the clip loops until the
            // player is paused or released.
            new_player.setRepeatMode(Player.REPEAT_MODE_ALL)
            new_player.addListener(this)
            val playerView = view.findViewById<PlayerView>(R.id.playerview)
            playerView.setPlayer(new_player)
            // RESIZE_MODE_FILL stretches the video to the view's bounds without keeping its aspect
            // ratio.
            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL)
            new_player.setPlayWhenReady(true)
            // With the built-in controls off, touches on the view go to the PlayerTouchListener
            // set below.
            playerView.setUseController(false)
            // From here on, the lifecycle methods and Release_Privious_Player act on this player.
            privious_player = new_player

            playerView.setOnTouchListener(PlayerTouchListener(this@SmallVideoPlayerActivity,new_player,playerView))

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

    /**
     * Wraps each video in a VideoListItem of type 0, in order; a null list gives an empty result.
     * Example: 3 videos in, 3 items out.
     */
    fun formatVideoList(videoList: ArrayList<UserVideoInfo>?): ArrayList<VideoListItem> {
        val list = ArrayList<VideoListItem>()
        if (videoList != null) {
            for (info in videoList) {
                val item = VideoListItem()
                item.setType(0)
                item.setData(info)
                list.add(item)
            }
            Log.e("kokoko", "small video videoList新增数据: " + videoList.size + "条,共" + list.size + "条")
        } else {
            Log.e("kokoko", "small video null组装视频失败")
        }
        return list
    }
}
