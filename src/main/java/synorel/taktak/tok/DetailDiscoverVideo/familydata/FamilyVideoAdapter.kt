/*
 * Shows family moments in a RecyclerView and sends taps on a row to a video player screen, a share
 * dialog or a moment click listener. onCreateViewHolder inflates item_moment, and FamilyViewHolder
 * looks up its views once. onBindViewHolder then fills text and Glide images from mData and
 * attaches new click listeners on every bind. mData is shared by binding, the click handlers and
 * loadMore, which grows it in place. go2This and the row click both start SmallVideoPlayerActivity
 * with FLAG_ACTIVITY_NEW_TASK, which lets startActivity work from a context that is not an
 * Activity.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.exoplayer2.ui.PlayerView

import synorel.taktak.tok.DetailDiscoverVideo.ListType
import synorel.taktak.tok.DetailDiscoverVideo.SmallVideoPlayerActivity
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyMoment
import synorel.taktak.tok.DetailHome.UserVideoInfo
import synorel.taktak.tok.R

/**
 * When a row with showType 1 or 2 opens the player, sFamily is sent as its familyId extra.
 */
class FamilyVideoAdapter(@JvmField var context: Context, var mData: MutableList<FamilyMoment>,
                         var sFamily: String
) : RecyclerView.Adapter<FamilyVideoAdapter.FamilyViewHolder?>() {

    override fun getItemCount(): Int {
        return mData.size
    }
    /**
     * Every lookup uses !!, so the view must be non-null. Each id must also exist in the layout,
     * because a missing one throws when it is assigned to these non-null fields.
     */
    class FamilyViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {
        @JvmField val circle_avatar: ImageView = view!!.findViewById(R.id.circle_avatar)
        @JvmField val tv_moment_name: TextView = view!!.findViewById(R.id.tv_moment_name)
        @JvmField val tv_moment_time: TextView = view!!.findViewById(R.id.tv_moment_time)
        val iv_moment_cover: ImageView = view!!.findViewById(R.id.iv_moment_cover)
        @JvmField val tv_moment_title: TextView = view!!.findViewById(R.id.tv_moment_title)
        @JvmField val tv_moment_like: TextView = view!!.findViewById(R.id.tv_moment_like)
        @JvmField val tv_moment_comment: TextView = view!!.findViewById(R.id.tv_moment_comment)
        @JvmField val tv_moment_share: TextView = view!!.findViewById(R.id.tv_moment_share)

        @JvmField val playerview: PlayerView = view!!.findViewById(R.id.playerview)
        @JvmField val tv_sharelayout: TextView = view!!.findViewById(R.id.tv_sharelayout)
        @JvmField val shareimage: ImageView = view!!.findViewById(R.id.shareimage)
        @JvmField val imgsharebottom: ImageView = view!!.findViewById(R.id.imgsharebottom)
        @JvmField val likelayoutbottom: ImageView = view!!.findViewById(R.id.likelayoutbottom)


    }

    /**
     * Starts the player with isSingle false. hashtag and familyId are put only when non-null, so
     * the player sees them as absent. videoId and list are passed even when null.
     */
    fun go2This(
        list: ArrayList<UserVideoInfo>?,
        position: Int,
        videoId: String?,
        type: ListType,
        hashTag: String? = null,
        isDeep: Boolean = false,
        familyId: String? = null
    ) {
        val intent = Intent(context, SmallVideoPlayerActivity::class.java)
        intent.putExtra("isSingle", false)
        intent.putExtra("videoId", videoId)
        intent.putExtra("position", position)
        intent.putExtra("pageType", type.type)
        intent.putExtra("isDeep", isDeep)
        hashTag?.let {
            intent.putExtra("hashtag", hashTag)
        }
        if (familyId != null) {
            intent.putExtra("familyId", familyId)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        intent.putParcelableArrayListExtra("video_list",list);
        context.startActivity(intent)
    }

    /**
     * Appends without removing duplicates, then rebinds every row instead of only the new range.
     */
    fun loadMore(list: MutableList<FamilyMoment>) {
        mData.addAll(list)
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: FamilyViewHolder, position: Int) {
        // Kept for the share click listener below, which sends it as the momentData argument.
        val moment = mData.get(position)

        holder.tv_moment_name.text = mData.get(position).name
        holder.tv_moment_time.text = mData.get(position).createdAt
        // Both branches set visibility, so a recycled holder whose title was hidden shows it
        // again.
        if (mData.get(position).videoInfo.title != null) {
            holder.tv_moment_title.visibility = View.VISIBLE
            holder.tv_moment_title.text = mData.get(position).videoInfo.title
        } else {
            holder.tv_moment_title.setVisibility(View.GONE)
        }
        // Without a share user the share nickname and avatar are cleared, so a recycled holder
        // does not keep the previous row's.
        if (mData.get(position).shareContent!= null && mData.get(position).shareContent!!.shareUser!= null){
            val shareNick:String = mData.get(position).shareContent!!.shareUser!!.nickname
            holder.tv_sharelayout.text="" + shareNick
            Glide.with(context).load(mData.get(position).shareContent!!.shareUser!!.avatar).into(holder.shareimage)
        } else {
            holder.tv_sharelayout.text = ""
            Glide.with(context).clear(holder.shareimage)
        }
        holder.tv_moment_share.text = mData.get(position).videoInfo.getShareNumStr()
        holder.tv_moment_comment.text = mData.get(position).videoInfo.getCommentNumStr()
        holder.tv_moment_like.text = mData.get(position).videoInfo.watchedTime.toString()
        // The avatar is center-cropped and given 8-pixel rounded corners, with the default avatar
        // drawable shown while it loads.
        val requestBuilder = Glide.with(context)
            .load(mData.get(position).momentAvatar)
            .apply(RequestOptions.bitmapTransform(MultiTransformation(CenterCrop(), RoundedCorners(8))))
            .placeholder(R.drawable.user_avatar_default)
        requestBuilder.into(holder.circle_avatar)

        Glide.with(context).load(mData.get(position).videoInfo.coverImage).into(holder.iv_moment_cover)
        holder.likelayoutbottom.setOnClickListener(View.OnClickListener {
            // Reads the holder's position at click time instead of the one it was bound with.
            val position = holder.adapterPosition
            val mUserInfo = UserInfoManager.getInstance().getUserDetailInfo()
            if (mUserInfo == null) return@OnClickListener
            // An unliked moment changes no text here. A liked one shows likeNum minus one, so a
            // likeNum of 10 shows "9", followed by an unlike toast.
            if (mData[position].videoInfo.isLiked == false) {

            }
            else {
                var  likeNum = mData[position].videoInfo.likeNum -1
                holder.tv_moment_like.text = ""+  likeNum
                ToastUtil.show(context, "You unlike!")

            }
            // Flips the flag on the model inside mData, so the next click takes the other branch.
            mData[position].videoInfo.isLiked = !mData[position].videoInfo.isLiked

        })


        // The context must be a FragmentActivity, or the cast below throws when the share dialog
        // is opened.
        holder.imgsharebottom.setOnClickListener(View.OnClickListener {
            val getStoryShareLinkFragment = GetStoryShareLinkFragment()
            val args = Bundle()
            args.putParcelable("momentData", moment)
            args.putInt("showComment", 0)
            getStoryShareLinkFragment.setArguments(args)
            getStoryShareLinkFragment.show((context as FragmentActivity?)!!.supportFragmentManager, getStoryShareLinkFragment.getTag())
        })


        // Uses the position captured at bind time, not adapterPosition. showType 1 or 2 opens the
        // player with a one-item list at index 0 under the family detail page type. showType 0
        // hands off to FamilyMomentClickListener, and any other value does nothing.
        holder.itemView.setOnClickListener(View.OnClickListener {
            // The catch covers the FamilyMomentClickListener call as well as startActivity.
            try{
                if (mData != null && mData.isNotEmpty()) {
                    if (mData.get(position).showType ==1 ||  mData.get(position).showType ==2  ){
                        val intent = Intent(context, SmallVideoPlayerActivity::class.java)
                        intent.putExtra("pageType", ListType.FamilyDetailList.getType());
                        intent.putExtra("position", 0)
                        intent.putExtra("familyId", sFamily)
                        intent.putParcelableArrayListExtra("video_list", arrayListOf(mData.get(position).videoInfo))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        context.startActivity(intent)

                    } else if(mData.get(position).showType ==0 ) {
                        FamilyMomentClickListener(this, position).onClick(it)

                    }


                }
            }
            catch (e:Exception){
                // a failed launch is ignored
            }


        })

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FamilyViewHolder {

        // Inflated with a null parent, so the item root's XML layout params are not applied, and
        // the layout manager supplies default ones.
        val view = View.inflate(parent.context, R.layout.item_moment, null)
        return FamilyViewHolder(view)
    }


}
