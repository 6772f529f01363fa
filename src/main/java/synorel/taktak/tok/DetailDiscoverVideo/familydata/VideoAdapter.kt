/*
 * Binds a grid of uploaded-video thumbnails from mData and opens SmallVideoPlayerActivity when a
 * cell is tapped. Each bind shows the watchedTime count, loads the cover with Glide through
 * ThumbnailProgressListener, and attaches an ItemClickListener that calls back into go2This with a
 * copy of the list. loadMore appends a page to mData and rebinds every row, so the grid and later
 * player launches both read that shared list.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import pl.droidsonroids.gif.GifImageView
import synorel.taktak.tok.DetailDiscoverVideo.ListType
import synorel.taktak.tok.DetailDiscoverVideo.SmallVideoPlayerActivity
import synorel.taktak.tok.DetailHome.UserVideoInfo
import synorel.taktak.tok.R

class VideoAdapter (var context: Context, var mData: MutableList<UserVideoInfo>): RecyclerView.Adapter<VideoAdapter.VideoViewHolder>() {
    inner class VideoViewHolder(view: View): RecyclerView.ViewHolder(view){
        var upimage = view.findViewById<ImageView>(R.id.upimage)
        var tv_like = view.findViewById<TextView>(R.id.tv_like)
        @JvmField var iv_progress = view.findViewById<GifImageView>(R.id.iv_progress)
    }
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * hashtag and familyId are added as extras only when non-null, so the player sees them as
     * absent rather than null.
     */
    fun go2This(list:ArrayList<UserVideoInfo>,position:Int,videoId:String?,listType: ListType,hashtag:String?=null,isDeep:Boolean=false,familyId:String?=null){
        // The player reads these extras; pageType carries the ListType's type value, and isSingle
        // is always false here.
        val intent= Intent(context, SmallVideoPlayerActivity::class.java)
        intent.putExtra("isSingle",false)
        intent.putExtra("videoId",videoId)
        intent.putExtra("position",position)
        intent.putExtra("pageType",listType.type)
        intent.putExtra("isDeep",isDeep)
        if (hashtag != null){
            intent.putExtra("hashtag",hashtag)
        }
        if (familyId != null) {
            intent.putExtra("familyId",familyId)
        }
        // NEW_TASK lets startActivity work when context is not an Activity.
        intent.flags= Intent.FLAG_ACTIVITY_NEW_TASK
        intent.putParcelableArrayListExtra("video_list",list)
        context.startActivity(intent)
    }

    /**
     * Appends after the existing rows; notifyDataSetChanged then rebinds every row, not only the
     * new range.
     */
    fun loadMore(list: List<UserVideoInfo>){
        mData.addAll(list)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: VideoViewHolder, position: Int) {
        val video = mData[position]
        holder.tv_like.text = video.watchedTime.toString()
        // Reset on each bind because holders are recycled and may still carry a previous item's
        // visibility.
        holder.iv_progress.visibility = View.VISIBLE

        val requestBuilder = Glide.with(context).load(video.coverImage)

        // CenterCrop runs first, so RoundedCorners(5) rounds the corners of the already cropped
        // bitmap, using a 5-pixel radius.
        requestBuilder.apply(com.bumptech.glide.request.RequestOptions()
            .transforms(com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                com.bumptech.glide.load.resource.bitmap.RoundedCorners(5)))
            .listener(ThumbnailProgressListener(this, holder))
            .into(holder.upimage)

        // The position is fixed when the row is bound; a full rebind after loadMore refreshes it.
        holder.itemView.setOnClickListener (ItemClickListener(this,position,video))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        var view = View.inflate(parent.context,R.layout.item_uploadvideo,null)
        return VideoViewHolder(view)
    }
}
