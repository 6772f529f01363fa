/*
 * Displays a list of FamilyMoment entries in a RecyclerView, binding each moment's author, time,
 * title, counts, avatar and cover into a CustomViewHolder inflated from item_moment. Both
 * onCreateViewHolder and onBindViewHolder choose their branch from getItemViewType: the native-ad
 * branch pairs NativeExpressAdViewHolder with AdsManager.admobNative, and the other branch fills a
 * moment row. Tapping a row gathers every moment's videoInfo into one list and hands it, with the
 * tapped position, to go2This, which opens SmallVideoPlayerActivity. The click listeners read
 * context, dataList and mFamilyid when they fire, not when they are bound.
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
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ui.PlayerView

import synorel.taktak.tok.AdsManager
import synorel.taktak.tok.DetailDiscoverVideo.ListType
import synorel.taktak.tok.DetailDiscoverVideo.SmallVideoPlayerActivity
import synorel.taktak.tok.DetailDiscoverVideo.liveuser.LiveUserInfoActivity
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyMoment
import synorel.taktak.tok.R

/**
 * getItemCount and every bind index straight into dataList, so the list and the positions the
 * RecyclerView holds must stay in step whenever dataList is replaced.
 */
class LatestMomentTestAdapter(
    @JvmField var context: Context,
    @JvmField var dataList: List<FamilyMoment>,
    @JvmField var mFamilyid: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val LIST_AD_DELTA = 4
        const val MENU_ITEM_VIEW_TYPE = 0
        const val UNIFIED_NATIVE_AD_VIEW_TYPE = 1
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    /**
     * Returns MENU_ITEM_VIEW_TYPE for every position, whatever the value of position.
     */
    override fun getItemViewType(position: Int): Int {
        return MENU_ITEM_VIEW_TYPE
    }

    /**
     * The ad container is sized MATCH_PARENT in both directions. Moment rows are inflated with a
     * null parent and get no layout params from it, so their params are set by hand to full width
     * and content height.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when {
            viewType != MENU_ITEM_VIEW_TYPE -> {

                val view: View = LayoutInflater.from(parent.context)
                    .inflate(R.layout.card_native_express_ad_container, parent, false)
                view.layoutParams =
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.MATCH_PARENT
                    )
                return NativeExpressAdViewHolder(view)
            }
            else -> {
                val view: View =
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_moment, null)
                view.setLayoutParams(
                    RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                    )
                )
                return CustomViewHolder(view)
            }
        }
    }

    /**
     * Bind asks getItemViewType again instead of inspecting the holder, then casts the holder to
     * the class that onCreateViewHolder built for that same type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val viewType: Int = getItemViewType(position)
        when {
            viewType != MENU_ITEM_VIEW_TYPE -> {
                val nativeExpressHolder = holder as NativeExpressAdViewHolder
                // removeAllViews clears any earlier ad before AdsManager.admobNative fills the
                // container again.
                nativeExpressHolder.adView.removeAllViews()
                AdsManager.admobNative(context, nativeExpressHolder.adView)
            }
            else -> {
                val item = dataList[position]
                val customViewHolder = holder as CustomViewHolder
                // Keeps this holder out of RecyclerView's reuse pool, so its views and the
                // listeners set below stay tied to one moment.
                customViewHolder.setIsRecyclable(false)
                // Any exception thrown while filling the row is printed and leaves the row partly
                // bound, instead of propagating out of onBindViewHolder.
                try {
                    customViewHolder.tv_moment_name.setText(item.name)
                    customViewHolder.tv_moment_time.setText(item.createdAt)
                    // A null title hides the view with GONE, so no empty line takes up space.
                    if (item.videoInfo.title != null) {
                        customViewHolder.tv_moment_title.setVisibility(View.VISIBLE)
                        customViewHolder.tv_moment_title.setText(item.videoInfo.title)
                    } else {
                        customViewHolder.tv_moment_title.setVisibility(View.GONE)
                    }

                    // The sharer's nickname and avatar are set only when both shareContent and its
                    // shareUser are present.
                    if (item.shareContent != null && item.shareContent.shareUser != null) {
                        customViewHolder.tv_sharelayout.setText(
                            "" + item.shareContent.shareUser.nickname
                        )
                        Glide.with(context)
                            .load(item.shareContent.shareUser.avatar)
                            .into(customViewHolder.shareimage)
                    }
                    // Share and comment show their word label at zero or below and the formatted
                    // number otherwise; the like field shows watchedTime as plain digits.
                    customViewHolder.tv_moment_share.text = item.videoInfo.getShareNumStr()
                    customViewHolder.tv_moment_comment.text = item.videoInfo.getCommentNumStr()
                    // These must stay plain digits, because the like listener below parses this
                    // text back with toInt.
                    customViewHolder.tv_moment_like.text = item.videoInfo.watchedTime.toString()
                    // CenterInside scales the avatar to fit, then RoundedCorners(8) rounds its
                    // corners with an 8-pixel radius; the default avatar drawable shows until the
                    // image loads.
                    Glide.with(context).load(item.momentAvatar).apply(
                        RequestOptions().transform(
                            CenterInside(),
                            RoundedCorners(8)
                        )
                    ).placeholder(R.drawable.user_avatar_default).into(customViewHolder.circle_avatar)
                    Glide.with(context).load(item.videoInfo.coverImage)
                        .into(customViewHolder.iv_moment_cover)
                    customViewHolder.imgsharebottom.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(v: View?) {
                            // ACTION_SEND with type text/plain shares the video url as text,
                            // offered through a chooser titled "Share".
                            val share = Intent(Intent.ACTION_SEND)
                            share.action = Intent.ACTION_SEND
                            share.type = "text/plain"
                            share.putExtra(Intent.EXTRA_TEXT, item.videoInfo.url)
                            context.startActivity(Intent.createChooser(share, "Share"))

                        }

                    })
                    // Bumps the displayed count locally, once, and shows the filled like icon
                    customViewHolder.likelayoutbottom.setOnClickListener(object :
                        View.OnClickListener {
                        // liked lives in this listener object, which each bind creates anew, so it
                        // allows one increment per bind. Example: the text "41" becomes "42" on
                        // the first tap, and later taps return early.
                        var liked = false
                        override fun onClick(v: View?) {
                            if (liked) return
                            liked = true
                            // Only the TextView and the icon change; item.videoInfo's watchedTime
                            // and likeStatus are left as they were.
                            var totallike =
                                customViewHolder.tv_moment_like.text.toString().toInt() + 1
                            customViewHolder.tv_moment_like.setText(totallike.toString())
                            customViewHolder.likelayoutbottom.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_like_fill))

                        }

                    })

                    customViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {

                            // Keeps dataList order, so index position in this list is the tapped
                            // row's own video.
                            val list: ArrayList<UserVideoInfo> = ArrayList<UserVideoInfo>()
                            list.addAll(dataList?.map { it.videoInfo } ?: ArrayList<UserVideoInfo>())

                            // Passes that video's id along with ListType.Empty, no hashtag, deep
                            // set to false and the adapter's family id.
                            go2This(
                                list,
                                position,
                                list?.get(position)?.id,
                                ListType.Empty,
                                null,
                                false,
                                mFamilyid
                            )
                        }

                    })
                    customViewHolder.circle_avatar.setOnClickListener(object :
                        View.OnClickListener {
                        override fun onClick(v: View?) {
                            val intent = Intent(context, LiveUserInfoActivity::class.java)
                            intent.putExtra("usserid", item.userId.toString())
                            context.startActivity(intent)
                        }

                    })
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * adView is the llAds container that the ad branch clears and refills.
     */
    inner class NativeExpressAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var adView: LinearLayout = itemView.findViewById(R.id.llAds)
    }

    /**
     * Each view is looked up once, when the holder is created. Every id must exist in item_moment,
     * or the null from findViewById fails the non-null property when the holder is constructed.
     */
    open class CustomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val circle_avatar: ImageView = itemView.findViewById(R.id.circle_avatar)
        val tv_moment_name: TextView = itemView.findViewById(R.id.tv_moment_name)
        val tv_moment_time: TextView = itemView.findViewById(R.id.tv_moment_time)
        val iv_moment_cover: ImageView = itemView.findViewById(R.id.iv_moment_cover)
        val tv_moment_title: TextView = itemView.findViewById(R.id.tv_moment_title)
        val tv_moment_like: TextView = itemView.findViewById(R.id.tv_moment_like)
        val tv_moment_comment: TextView = itemView.findViewById(R.id.tv_moment_comment)
        val tv_moment_share: TextView = itemView.findViewById(R.id.tv_moment_share)
        val playerview: PlayerView = itemView.findViewById(R.id.playerview)
        val tv_sharelayout: TextView = itemView.findViewById(R.id.tv_sharelayout)
        val shareimage: ImageView = itemView.findViewById(R.id.shareimage)
        val imgsharebottom: ImageView = itemView.findViewById(R.id.imgsharebottom)
        val likelayoutbottom: ImageView = itemView.findViewById(R.id.likelayoutbottom)


    }

    /**
     * Extras for the player activity: categoryName and familyid are added only when non-null, so
     * otherwise the activity finds those keys absent. The list travels as a parcelable ArrayList,
     * which depends on UserVideoInfo being Parcelable.
     */
    fun go2This(
        list: ArrayList<UserVideoInfo>?,
        startPosition: Int,
        videoId: String?,
        pageType: ListType,
        categoryName: String? = null,
        deep: Boolean = false,
        familyid: String? = null,
    ) {

        val intent = Intent(context, SmallVideoPlayerActivity::class.java)
        intent.putExtra("isSingle", false)
        intent.putExtra("videoId", videoId)
        intent.putExtra("position", startPosition)
        intent.putExtra("pageType", pageType.type)
        intent.putExtra("isDeep", deep)
        if (categoryName != null) {
            intent.putExtra("hashtag", categoryName)

        }
        if (familyid != null) {
            intent.putExtra("familyId", familyid)
        }

        // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity; the
        // assignment replaces any flags set earlier rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putParcelableArrayListExtra("video_list", list)
        context.startActivity(intent)
    }
}
