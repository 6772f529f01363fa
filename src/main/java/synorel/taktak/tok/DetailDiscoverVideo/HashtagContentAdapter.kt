/*
 * Shows a hashtag's videos as a grid of rounded cover images, followed by one placeholder cell.
 * The cell count and each cell's video come straight from mData, not from the list held by the
 * ListAdapter base class. Each bind starts a Glide load for the cover and attaches a click
 * listener. The listener calls go2This with the whole list and the tapped position, and go2This
 * packs these into an Intent for SmallVideoPlayerDiscover.
 */
package synorel.taktak.tok.DetailDiscoverVideo

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import pl.droidsonroids.gif.GifImageView

import synorel.taktak.tok.DetailHome.UserVideoInfo
import synorel.taktak.tok.R

class HashtagContentAdapter constructor(
    var context: Context, val mData: ArrayList<UserVideoInfo>?,
    val hashtag: String?
) :
    ListAdapter<String,
            HashtagContentAdapter.ContentViewHolder>(HashtagContentAdapter.ContentDiffCallback()) {
    @JvmField var mItemClickCallback: ItemClickCallback? = null

    // one extra cell at the end shows the placeholder
    override fun getItemCount(): Int {
        // A null list gives no cells at all, not even the placeholder. Three videos give four
        // cells, and position 3 is the placeholder.
        return if (mData == null) {
            0
        } else {
            mData.size + 1
        }
    }

    fun go2This(
        data: ArrayList<UserVideoInfo>?,
        position: Int,
        id: String?,
        singleUrl: ListType,
        hashtag: String?,
        isDeep: Boolean = false,
        familyId: String? = null
    ) {
        // hashtag and familyId are put only when non-null, so the player sees them as absent. The
        // whole list goes along as parcelables, so the player can page from the given position.
        var intent = Intent(context, SmallVideoPlayerDiscover::class.java)
        intent.putExtra("isSingle", false)
        intent.putExtra("videoId", id)
        intent.putExtra("position", position)
        intent.putExtra("pageType", singleUrl.type)
        intent.putExtra("isDeep", isDeep)
        if (hashtag != null) {
            intent.putExtra("hashtag", hashtag)
        }
        if (familyId != null) {
            intent.putExtra("familyId", familyId)
        }
        // Starting an activity from a context that is not an Activity needs a new task, and
        // context here is typed only as Context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putParcelableArrayListExtra("video_list", data)
        context.startActivity(intent)
    }

    override fun onBindViewHolder(holder: ContentViewHolder, position: Int) {
        // Positions at or past the list size are the trailing placeholder cell.
        if (position >= (mData?.size ?: 0)) {
            // A recycled video cell may still be loading its cover, which would land over this.
            Glide.with(context).clear(holder.cover)
            holder.iv_progress.setVisibility(View.GONE)
            holder.cover.setImageResource(R.drawable.img_topic_video_placeholder)
            holder.itemView.setOnClickListener(CoverClickListener(this))
        } else {
            // The progress indicator is shown before the load starts, and the holder is handed to
            // CoverLoadListener with that load.
            holder.iv_progress.setVisibility(View.VISIBLE)
            mData?.get(position)?.let { userVideoInfo ->
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(context)
                    .load(getCoverImage(userVideoInfo.coverImage, userVideoInfo.url))
                    .apply(
                        RequestOptions().transform(
                            CenterInside(),
                            RoundedCorners(5)
                        )
                    )
                requestBuilder.listener(CoverLoadListener(this, holder))
                requestBuilder.into(holder.cover)

                // The click listener keeps the position from this bind.
                holder.itemView.setOnClickListener(HashtagItemClickListener(this, position, userVideoInfo))
            }

        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ContentViewHolder {
        // Every cell uses one layout. Inflating with no parent leaves the layout root's params
        // unapplied.
        var itemView = View.inflate(viewGroup.context, R.layout.item_hashtag_content_cover, null)
        return ContentViewHolder(itemView)
    }

    fun setOnItemClickCallback(callback: ItemClickCallback) {
        this.mItemClickCallback = callback
    }

    /**
     * Items count as the same only when both strings are the same reference, and their contents
     * match when the values are equal.
     */
    class ContentDiffCallback : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem === newItem
        }

        override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
            return oldItem == newItem
        }
    }

    inner class ContentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val cover = itemView.findViewById<ImageView>(R.id.iv_hash_tag_merge_content_cover)
        @JvmField var iv_progress = itemView.findViewById<GifImageView>(R.id.iv_progress)
    }

    companion object {
        // without a cover image, take a snapshot of the video from OSS
        @JvmStatic
        fun getCoverImage(coverImage: String?, url: String?): String? {
            // For example, a null or empty coverImage with url a.mp4 gives a.mp4 followed by the
            // snapshot query. If both are empty, coverImage is returned unchanged and may be null.
            var coverImg: String? = coverImage
            if (TextUtils.isEmpty(coverImage) && !TextUtils.isEmpty(url)) {
                coverImg = url?.plus("?x-oss-process=video/snapshot,t_1,m_fast,f_jpg")
            }
            return coverImg
        }
    }
}
