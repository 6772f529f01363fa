/*
 * Shows family moments as RecyclerView rows with name, time, optional title, sharing user,
 * counters, an avatar and a cover loaded through Glide. onCreateViewHolder inflates a row, and
 * onBindViewHolder fills it from dataList by position and wires its click handlers, which start
 * other screens through the given context. A row tap hands every moment's video to
 * SmallVideoPlayerActivity through go2This, with the tapped position and mFamilyid. An ad row type
 * exists, but it is reached only when a subclass overrides getItemViewType.
 */
package synorel.taktak.tok.DetailHome

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ui.PlayerView

import java.util.ArrayList

import synorel.taktak.tok.AdsManager
import synorel.taktak.tok.DetailDiscoverVideo.ListType
import synorel.taktak.tok.DetailDiscoverVideo.SmallVideoPlayerActivity
import synorel.taktak.tok.DetailDiscoverVideo.liveuser.LiveUserInfoActivity
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyMoment
import synorel.taktak.tok.R

/**
 * dataList is read by position on each bind and each row tap, so replacing it without notifying
 * the adapter puts rows and taps out of step; mFamilyid is passed unchanged to the player screen.
 */
open class DetailHomesTestAdapter(
    var context: Context,
    var dataList: List<FamilyMoment>,
    var mFamilyid: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val LIST_AD_DELTA = 4
        /**
         * Codes shared by getItemViewType, onBindViewHolder and onCreateViewHolder; any value
         * other than MENU_ITEM_VIEW_TYPE is treated as an ad row.
         */
        const val MENU_ITEM_VIEW_TYPE = 0
        const val UNIFIED_NATIVE_AD_VIEW_TYPE = 1
    }

    override fun getItemCount(): Int {
        return dataList.size
    }


    /**
     * Returns the moment type for every position, so ad rows appear only if a subclass overrides
     * this.
     */
    override fun getItemViewType(position: Int): Int {
        return MENU_ITEM_VIEW_TYPE
    }

    /**
     * Opens SmallVideoPlayerActivity on the list, with position and videoId marking where to start
     * and pageType sent as its type code; subclasses may override it to navigate differently.
     */
    open fun go2This(
        list: ArrayList<UserVideoInfo>,
        position: Int,
        videoId: String?,
        pageType: ListType, hashtag: String? = null, isDeep: Boolean = false,familyId: String? = null
    ) {
        (context).run {
            this.startActivity(
                Intent(
                    context,
                    SmallVideoPlayerActivity::class.java
                ).apply {
                    putExtra("isSingle", false)
                    putExtra("videoId", videoId)
                    putExtra("position", position)
                    putExtra("pageType", pageType.type)
                    putExtra("isDeep", isDeep)
                    // hashtag and familyId are added only when non-null, so in that case the
                    // player finds no extra at all.
                    hashtag?.run {
                        putExtra("hashtag", hashtag)
                    }
                    familyId?.run {
                        putExtra("familyId", familyId)
                    }
                    // context may not be an Activity, and starting an activity from a non-Activity
                    // context without this flag throws.
                    setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putParcelableArrayListExtra(
                        "video_list",
                        list
                    )
                })
        }
    }

    /**
     * Fills one row and installs four click listeners, each capturing the menuItem and position of
     * this bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows are emptied before AdsManager fills them, so old ad views do not pile up in the
        // container.
        if (getItemViewType(position) != MENU_ITEM_VIEW_TYPE) {
            val nativeExpressHolder = holder as NativeExpressAdViewHolder

            nativeExpressHolder.adView.removeAllViews()
            AdsManager.admobNative(context, nativeExpressHolder.adView)
            return
        }

        val customHolder = holder as CustomViewHolder

        var menuItem = dataList.get(position)

        // Keeps RecyclerView from reusing this holder for another position, so its listeners and
        // like state stay with this moment.
        customHolder.setIsRecyclable(false)

        // Any exception while binding is only printed, which leaves the row filled up to the step
        // that failed.
        try {

            customHolder.tv_moment_name.setText(menuItem!!.name)
            customHolder.tv_moment_time.setText(menuItem!!.createdAt)


            // A null title hides the title view; any non-null title shows it.
            if (menuItem.videoInfo.title!=null)
            {
                customHolder.tv_moment_title.setVisibility(View.VISIBLE)
                customHolder.tv_moment_title.setText(menuItem!!.videoInfo.title)
            }
            else
            {
                customHolder.tv_moment_title.setVisibility(View.GONE)
            }

            var shareContent = menuItem!!.shareContent

            // The share label and image are set only when both shareContent and its shareUser
            // exist; otherwise those views keep what the layout gives them.
            if(shareContent!=null)
            {
                var shareUser = shareContent!!.shareUser

                if (shareUser!=null)
                {
                    var username = shareUser!!.nickname

                    customHolder.tv_sharelayout.setText(""+ username)

                    Glide
                        .with(context)
                        .load(shareUser.avatar)
                        .into(customHolder.shareimage)
                }
            }



            // Share and comment counts come formatted from UserVideoInfo; the like counter shows
            // watchedTime's text, which the like listener below parses as an Int.
            customHolder.tv_moment_share.setText(menuItem.videoInfo.getShareNumStr())
            customHolder.tv_moment_comment.setText(menuItem.videoInfo.getCommentNumStr())
            customHolder.tv_moment_like.setText(menuItem.videoInfo.watchedTime.toString())

            val requestOptions = RequestOptions()
            // Fits the avatar inside the view, then rounds its corners with an 8-pixel radius; the
            // placeholder shows until the image loads.
            requestOptions.transform(CenterInside(), RoundedCorners(8))

            Glide
                .with(context)
                .load(menuItem.momentAvatar)
                .apply(requestOptions)
                .placeholder(R.drawable.user_avatar_default)
                .into(customHolder.circle_avatar)

            Glide
                .with(context)
                .load(menuItem.videoInfo.coverImage)
                .into(customHolder.iv_moment_cover)

            // Shares the video's url as plain text through a chooser, so the user picks the target
            // app each time.
            customHolder.imgsharebottom.setOnClickListener(object :View.OnClickListener
            {
                override fun onClick(v: View?)
                {
                    val intent = Intent()
                    intent.action = Intent.ACTION_SEND
                    intent.type = "text/plain"
                    intent.putExtra(Intent.EXTRA_TEXT, menuItem.videoInfo.url)
                    context.startActivity(Intent.createChooser(intent, "Share"))
                }

            })

            customHolder.likelayoutbottom.setOnClickListener(object : View.OnClickListener{
                // Belongs to this listener instance, so only one like counts per bind.
                var liked = false
                override fun onClick(v: View?) {
                    // Adds one to the number shown, on the first tap only; it changes only this
                    // view and throws if the text is not an integer.
                    if (liked) return
                    liked = true
                    customHolder.tv_moment_like.text= (customHolder.tv_moment_like.text.toString().toInt()+1).toString()
                    customHolder.likelayoutbottom.setImageDrawable(context.resources.getDrawable(R.drawable.ic_like_fill))
                }

            })


            customHolder.itemView.setOnClickListener(object :View.OnClickListener
            {
                override fun onClick(v: View)
                {

                    // Mapping dataList one to one keeps slectedList's indexes equal to adapter
                    // positions, so position picks the tapped video's id.
                    var slectedList = ArrayList<UserVideoInfo>().apply {
                        addAll(dataList.map { it.videoInfo })
                    }

                    go2This(
                        slectedList,
                        position,
                        slectedList[position].id,
                        ListType.Empty,
                        familyId = mFamilyid
                    )
                }
            })

            customHolder.circle_avatar.setOnClickListener(object : View.OnClickListener
            {
                override fun onClick(v: View?)
                {
                    // Opens LiveUserInfoActivity for the moment's author, passing its userId under
                    // the key "usserid".
                    val intent = Intent(context, LiveUserInfoActivity::class.java)
                    intent.putExtra("usserid",menuItem.userId.toString())
                    context.startActivity(intent)
                }
            })



        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            MENU_ITEM_VIEW_TYPE -> {
                // Inflated with no parent, so the layout's root params are lost; they are set here
                // to full width and wrapped height.
                val itemHomeBinding =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_moment, null)
                itemHomeBinding.setLayoutParams(
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                );
                return CustomViewHolder(itemHomeBinding)
            }
            else -> {
                // Ad rows inflate against the parent without attaching to it, then are set to fill
                // the parent both ways.
                val unifiedNativeLayoutView = LayoutInflater.from(parent.context).inflate(
                    R.layout.card_native_express_ad_container,
                    parent,
                    false
                )
                unifiedNativeLayoutView.setLayoutParams(
                    RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                return NativeExpressAdViewHolder(unifiedNativeLayoutView)
            }
        }

    }

    /**
     * Looks up every row view once per holder; each cast throws if item_moment lacks the id or the
     * view has another type.
     */
    inner class CustomViewHolder(itemHomeBinding: View) :
        RecyclerView.ViewHolder(itemHomeBinding) {

        var circle_avatar = itemHomeBinding.findViewById(R.id.circle_avatar) as ImageView
        val tv_moment_name = itemHomeBinding.findViewById(R.id.tv_moment_name) as TextView
        val tv_moment_time = itemHomeBinding.findViewById(R.id.tv_moment_time) as TextView
        val iv_moment_cover = itemHomeBinding.findViewById(R.id.iv_moment_cover) as ImageView
        val tv_moment_title = itemHomeBinding.findViewById(R.id.tv_moment_title) as TextView
        val tv_moment_like =  itemHomeBinding.findViewById(R.id.tv_moment_like) as TextView
        val tv_moment_comment = itemHomeBinding.findViewById(R.id.tv_moment_comment) as TextView
        val tv_moment_share =  itemHomeBinding.findViewById(R.id.tv_moment_share) as TextView

        val playerview = itemHomeBinding.findViewById(R.id.playerview) as PlayerView
        val tv_sharelayout = itemHomeBinding.findViewById(R.id.tv_sharelayout) as TextView
        val shareimage = itemHomeBinding.findViewById(R.id.shareimage) as ImageView
        val imgsharebottom = itemHomeBinding.findViewById(R.id.imgsharebottom) as ImageView
        val likelayoutbottom = itemHomeBinding.findViewById(R.id.likelayoutbottom) as ImageView

    }



    inner class NativeExpressAdViewHolder(detailHomeAdsLayoutView: View) :
        RecyclerView.ViewHolder(detailHomeAdsLayoutView) {
        /**
         * The container that onBindViewHolder clears and hands to AdsManager.admobNative.
         */
        val adView: LinearLayout = detailHomeAdsLayoutView.findViewById<View>(R.id.llAds) as LinearLayout

    }



}
