/*
 * Shows a full-screen topic page with a header and a three-column grid of the topic's videos.
 * onCreate reads the "topic" extra and fills getmaps with the query parameters. If the device is
 * online, it then starts two Retrofit/RxJava requests that run on the IO scheduler and deliver
 * results on the main thread. handleHashtagInfoData fills the header. handleHashtagVideoData
 * appends each page to allListdata, which the grid adapter shows, and tracks pageIndex and notMore
 * for paging. Tapping a cover opens SmallVideoPlayerActivity with the whole loaded list and the
 * tapped position.
 */
package synorel.taktak.tok.DetailDiscoverVideo

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import synorel.taktak.tok.AdsManager
import synorel.taktak.tok.DetailHome.UserVideoInfo
import synorel.taktak.tok.R

class TopicVideoActivity:AppCompatActivity(), ItemDataClickListener<UserVideoInfo>{

    lateinit var tv_topic_toolbar_title: TextView
    lateinit var tv_topic_title: TextView
    lateinit var tv_topic_describe: TextView
    lateinit var tv_topic_comment_count: TextView
    lateinit var tv_topic_like_count: TextView
    lateinit var tv_topic_play_count: TextView
    lateinit var iv_topic_bg: ImageView
    lateinit var iv_topic_thumbnail: ImageView
    lateinit var recycler_topic_video_list: RecyclerView
    lateinit var llbanner:LinearLayout
    lateinit var txtinternet:TextView
    /**
     * Page number sent with each list request; it starts at 1 and is exposed as a plain field for
     * Java callers.
     */
    @JvmField var pageIndex = 1
    /**
     * Query parameters shared by every list request: topic, flag 0, pageSize 12, and the current
     * pageIndex.
     */
    var getmaps: HashMap<String,Any> = HashMap()
    /**
     * Set once a request returns an empty page, meaning no further pages exist.
     */
    @JvmField var notMore: Boolean = false
    var mAdapter: VideoCoverAdapter? = null
    var topic: String? = null
    /**
     * Every video loaded so far, in page order; passed to the adapter and to the player screen.
     */
    @JvmField var allListdata: ArrayList<UserVideoInfo> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
       this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_topic_video)
        val toolbarTitle = getString(R.string.title_topic)
        // 加载bannerView
          llbanner = findViewById(R.id.llbanner)
        AdsManager.AdmobAdaptiveBanner(this@TopicVideoActivity,llbanner)
         txtinternet = findViewById(R.id.txtinternet)
        iv_topic_thumbnail = findViewById(R.id.iv_topic_thumbnail)
        iv_topic_bg = findViewById(R.id.iv_topic_bg)
        tv_topic_play_count = findViewById(R.id.tv_topic_play_count)
        tv_topic_like_count = findViewById(R.id.tv_topic_like_count)
        tv_topic_comment_count = findViewById(R.id.tv_topic_comment_count)
        tv_topic_describe = findViewById(R.id.tv_topic_describe)
        tv_topic_title = findViewById(R.id.tv_topic_title)
        tv_topic_toolbar_title = findViewById(R.id.tv_topic_toolbar_title)
        recycler_topic_video_list = findViewById(R.id.recycler_topic_video_list)
        val iv_topic_toolbar_back = findViewById<ImageView>(R.id.iv_topic_toolbar_back)
        iv_topic_toolbar_back.setOnClickListener(ActivityCloseListener(this))

        // 获取toolbar上显示的title
        topic = toolbarTitle
        // 获取传递过来的话题数据,若成功则开始进行网络请求
        val topicExtra = intent.getStringExtra("topic")
        // Without the extra, no request is made and the grid stays empty.
        if (topicExtra != null) {
            topic = topicExtra
            getmaps.put("topic",topicExtra)
            getmaps.put("flag",0)
            getmaps.put("pageSize",12)
            // Offline, only the "no internet" text is shown; nothing is loaded.
            if (isNetworkConnected()) {
               txtinternet.visibility = View.GONE
                // 加载话题的信息
                loadTopicInfo()
                // 加载话题的视频列表
               loadTopicVideo()
            }
            else txtinternet.visibility = View.VISIBLE
        }
        // 初始化视图展示
        initViews()
    }

    /**
     * Strips the first character of the topic for display, e.g. "#dance" becomes "dance". The
     * grid, its adapter and its paging listener are attached only when online, so mAdapter stays
     * null offline.
     */
    private fun initViews() {

        val topicTitle: String = topic!!.substring(1)
        tv_topic_title.text = topicTitle
        tv_topic_toolbar_title.text = topicTitle
        if (isNetworkConnected()) {
            // Responses are observed on the main thread, so they arrive after onCreate has
            // returned and this adapter already exists.
            recycler_topic_video_list.addItemDecoration(GridSpacingDecoration(3, 5, false))
            val mLayoutMgr = GridLayoutManager(this,3)
            recycler_topic_video_list.layoutManager = mLayoutMgr
            mAdapter = VideoCoverAdapter(this, allListdata, this@TopicVideoActivity)
            recycler_topic_video_list.adapter = mAdapter
            recycler_topic_video_list.addOnScrollListener(LoadMoreScrollListener(this,mLayoutMgr))
        }
    }

    /**
     * Converts dp to whole pixels, rounding to nearest: 8dp at density 2.75 gives 22 + 0.5 = 22.5,
     * which truncates to 22.
     */
    fun dp2px(dpValue: Float): Int {
        val scale = getDisplayMetrics(applicationContext).density
        return (dpValue * scale + 0.5f).toInt()
    }

    fun getDisplayMetrics(context: Context): DisplayMetrics {
        // Falls back to the resource metrics when no WindowManager service is returned.
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        if (wm == null) {
            return context.resources.displayMetrics
        }
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        return dm
    }

    fun getScreenHeight(context: Context): Int {
        val displayMetrics = context.resources.displayMetrics
        return displayMetrics.heightPixels
    }

    /**
     * Only the first four arguments are passed, so the player gets isDeep false and no hashtag or
     * familyId.
     */
    override fun onItemDataClick(view: View, pos: Int, item: UserVideoInfo?) {
        // 执行进入小视频界面
        item?.apply {
            go2This(allListdata, pos, id, ListType.LIST_TOPIC)
        }
    }

     /**
      * hashtag and familyId are added as extras only when non-null, so the receiver sees them as
      * absent rather than null. The list is sent as Parcelable extras, which requires
      * UserVideoInfo to be Parcelable.
      */
     fun go2This(
        list: ArrayList<UserVideoInfo>,
        position: Int,
        videoId: String?,
        listType: ListType,
        hashtag: String? = null,
        isDeep:Boolean  = false,
        familyId: String?  = null
    ) {
        val intent = Intent(this, SmallVideoPlayerActivity::class.java)
        intent.putExtra("isSingle", false)
        intent.putExtra("videoId", videoId)
        intent.putExtra("position", position)
        intent.putExtra("pageType", listType.type)
        intent.putExtra("isDeep",isDeep)
        if(hashtag != null) intent.putExtra("hashtag",hashtag)
        if(familyId != null) intent.putExtra("familyId",familyId)
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putParcelableArrayListExtra("video_list", list)
        startActivity(intent)
    }

    /**
     * Reports online only when an active network exists and reports itself connected.
     */
    fun isNetworkConnected(): Boolean {
        val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return cm.activeNetworkInfo != null && cm.activeNetworkInfo!!.isConnected
    }

    /**
     * Skipped entirely if topic is null; the topic string is sent as given, including its first
     * character.
     */
    fun loadTopicInfo() {
        // 加载话题的信息
        topic?.also {
            RetrofitClient
                .getClient(this.applicationContext)
                .create(DiscoverApiService::class.java)
                .getVideoTopicInfo(it)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(BannerSubscriber(this))
        }
    }

    fun loadTopicVideo() {
        // Writes the current page into the shared map just before each request, so the map must
        // already hold topic, flag and pageSize.
        getmaps.put("pageIndex",pageIndex)
        // 加载话题的视频列表
        RetrofitClient
            .getClient(this.applicationContext)
            .create(DiscoverApiService::class.java)
            .getVideoTopicList(getmaps)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(BottomVideoSubscriber(this))
    }

    fun handleHashtagInfoData(topicInfo: TopicBean) {
        Glide.with(this).load(topicInfo.coverImage).transform(BackgroundTransformation(25, 10)).into(iv_topic_bg)
        // RoundedCorners takes a radius in pixels, not dp.
        Glide.with(this).load(topicInfo.coverImage).apply(RequestOptions().transforms(*arrayOf<Transformation<Bitmap>>(CenterCrop(), RoundedCorners(8)))).into(iv_topic_thumbnail)
        tv_topic_play_count.text = topicInfo.getConvertVideoNum()
        tv_topic_like_count.text = topicInfo.getConvertCollectNum()
        tv_topic_comment_count.text = topicInfo.getConvertCommentNum()
        tv_topic_describe.text = topicInfo.describe
        tv_topic_describe.visibility = View.VISIBLE
    }

    /**
     * Hides the grid when the topic has no videos at all.
     */
    fun hasData(hasData: Boolean) {
        recycler_topic_video_list.visibility = if(hasData) View.VISIBLE else View.GONE
    }

    /**
     * Handles one page of results. An empty page sets notMore, moves pageIndex back one step (3
     * becomes 2, but 1 stays 1), and hides the grid only if nothing was loaded before. A non-empty
     * page is appended after the existing items.
     */
    fun handleHashtagVideoData(videoList: List<UserVideoInfo>) {

        val size = videoList.size
        val length = allListdata.size

        // 判断是否已加载完成
        if (size == 0) {
            notMore = true

            // 重坐标
            if (pageIndex > 1) {
                pageIndex--
            }

            // 列表为空的显示
            if (length == 0) {
                // 说明没任何视频
               hasData(false)
            }
        } else {
            allListdata.addAll(videoList)
            Log.d("kokoko", "bottom video allListdata: " +allListdata.size)
            mAdapter?.also { myAdapter ->
                myAdapter.notifyItemRangeInserted(length, size)
                hasData(true)
            }
        }
    }

}
