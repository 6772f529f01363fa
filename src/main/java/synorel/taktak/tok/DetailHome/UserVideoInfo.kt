/*
 * Holds one video's author, media, count and status fields, and turns the counts into display text
 * through Utils.getFormatExp, with a word label shown for a count of zero or below. The Parcel
 * constructor and writeToParcel move every field in one fixed order, and the CREATOR companion
 * rebuilds instances from that stream, so a list of them can travel between activities.
 * setLikeStatus changes the like flag and collectedNum together, while the isLiked setter changes
 * only the flag.
 */
package synorel.taktak.tok.DetailHome

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils

/**
 * Every field starts at 0 or null, so an instance made with the no-argument constructor shows zero
 * counts and the word labels from the Str getters.
 */
class UserVideoInfo(): Parcelable {
    @JvmField var authorId = 0
    @JvmField var nickname: String? = null
    @JvmField var avatar: String? = null

    /**
     * 关注状态
     */
    @JvmField var followStatus = 0
    @JvmField var avatar_frame: String? = null

    /**
     * Like状态：0否 1 是
     */
    @JvmField var likeStatus = 0

    /**
     * 允许评论
     */
    @JvmField var allowComment = 0

    /**
     * 允许打赏
     */
    @JvmField var allowReward = 0

    /**
     * 视频总收藏量
     */
    @JvmField var collectedNum = 0

    /**
     * 评论数量
     */
    @JvmField var commentNum = 0

    /**
     * 封面
     */
    @JvmField var coverImage: String? = null
    @JvmField var downloadUrl: String? = null

    /**
     * 时长
     */
    @JvmField var duration: String? = null
    @JvmField var feature: String? = null
    @JvmField var friendIds: String? = null
    @JvmField var hotStatus = 0
    @JvmField var height = 0
    @JvmField var localUrl: String? = null
    @JvmField var width: Int = 0
    @JvmField var id: String? = null
    @JvmField var rec_version: String? = null
    @JvmField var releaseTime: String? = null
    @JvmField var rewardCoins: String? = null

    /**
     * 视频总分享量
     */
    @JvmField var shareNum = 0
    @JvmField var size = 0
    @JvmField var source_recall: ArrayList<String>? = null

    /**
     * 视频状态
     */
    @JvmField var status = 0
    @JvmField var title: String? = null
    @JvmField var url: String? = null

    /**
     * 观看模式
     */
    @JvmField var watchMode = 0

    /**
     * 视频总观看量
     */
    @JvmField var watchedTime = 0

    /**
     * 在线人数
     */
    @JvmField var live_online = 0

    override fun describeContents(): Int {
        return 0
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or
     * reordering a field in one must be mirrored in the other, or every later value is read from
     * the wrong slot.
     */
    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        height = parcel.readInt()
        width = parcel.readInt()
        authorId = parcel.readInt()
        nickname = parcel.readString()
        avatar = parcel.readString()
        followStatus = parcel.readInt()
        avatar_frame = parcel.readString()
        likeStatus = parcel.readInt()
        allowComment = parcel.readInt()
        allowReward = parcel.readInt()
        collectedNum = parcel.readInt()
        commentNum = parcel.readInt()
        coverImage = parcel.readString()
        downloadUrl = parcel.readString()
        duration = parcel.readString()
        feature = parcel.readString()
        friendIds = parcel.readString()
        hotStatus = parcel.readInt()
        localUrl = parcel.readString()
        rec_version = parcel.readString()
        releaseTime = parcel.readString()
        rewardCoins = parcel.readString()
        shareNum = parcel.readInt()
        size = parcel.readInt()
        // Pairs with writeStringList: a null list that was written comes back as null.
        source_recall = parcel.createStringArrayList()
        status = parcel.readInt()
        title = parcel.readString()
        url = parcel.readString()
        watchMode = parcel.readInt()
        watchedTime = parcel.readInt()
        live_online = parcel.readInt()
    }


    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeString(id)
        dest!!.writeInt(height)
        dest!!.writeInt(width)
        dest!!.writeInt(authorId)
        dest!!.writeString(nickname)
        dest!!.writeString(avatar)
        dest!!.writeInt(followStatus)
        dest!!.writeString(avatar_frame)
        dest!!.writeInt(likeStatus)
        dest!!.writeInt(allowComment)
        dest!!.writeInt(allowReward)
        dest!!.writeInt(collectedNum)
        dest!!.writeInt(commentNum)
        dest!!.writeString(coverImage)
        dest!!.writeString(downloadUrl)
        dest!!.writeString(duration)
        dest!!.writeString(feature)
        dest!!.writeString(friendIds)
        dest!!.writeInt(hotStatus)
        dest!!.writeString(localUrl)
        dest!!.writeString(rec_version)
        dest!!.writeString(releaseTime)
        dest!!.writeString(rewardCoins)
        dest!!.writeInt(shareNum)
        dest!!.writeInt(size)
        dest!!.writeStringList(source_recall)
        dest!!.writeInt(status)
        dest!!.writeString(title)
        dest!!.writeString(url)
        dest!!.writeInt(watchMode)
        dest!!.writeInt(watchedTime)
        dest!!.writeInt(live_online)
    }

    /**
     * The like count is collectedNum. At zero or below it shows the word "Like"; otherwise it
     * shows Utils.getFormatExp's text.
     */
    fun getLikeNumStr(): String {


        return if (collectedNum <= 0) "Like" else Utils.getFormatExp(collectedNum)
    }

    /**
     * Keeps the count and the flag together. Liking from 5 gives 6 with likeStatus 1. Unliking at
     * 0 goes to -1, is clamped back to 0, and sets likeStatus 0. Calling it twice with true adds
     * two.
     */
    fun setLikeStatus(isLiked: Boolean) {
        if (isLiked) {
            ++collectedNum
            likeStatus = 1
        } else {
            --collectedNum
            if (collectedNum < 0) {
                collectedNum = 0
            }
            likeStatus = 0
        }
    }

    /**
     * likeStatus as a flag.
     */
    var isLiked: Boolean
        get() = likeStatus == 1
        set(liked) {
            // Changes only likeStatus; collectedNum stays the same, unlike with setLikeStatus.
            likeStatus = if (liked) 1 else 0
        }

    /**
     * The like count (collectedNum, as getLikeNumStr shows it).
     */
    val likeNum: Int
        get() = collectedNum

    /**
     * TextUtils.isEmpty treats null and "" alike, so either one falls back to url.
     */
    fun getDownLoadUrl(): String? {
        return if (TextUtils.isEmpty(downloadUrl)) url else downloadUrl
    }

    fun getConvertWatchedNumber(): String? {
        return Utils.getFormatExp(watchedTime)
    }

    fun getConvertCollectedNumber(): String? {
        return Utils.getFormatExp(collectedNum)
    }

    /**
     * Same pattern as getLikeNumStr: 0 gives "Comment", and 3 gives Utils.getFormatExp(3).
     */
    fun getCommentNumStr(): String {
        return if (commentNum <= 0) "Comment" else Utils.getFormatExp(commentNum)
    }

    fun getShareNumStr(): String {
        return if (shareNum <= 0) "Share" else Utils.getFormatExp(shareNum)
    }

    /**
     * Named CREATOR so that the companion compiles to the static CREATOR field that Android looks
     * up when unparceling. newArray returns an array of nulls of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<UserVideoInfo> {
        override fun createFromParcel(parcel: Parcel): UserVideoInfo {
            return UserVideoInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserVideoInfo?> {
            return arrayOfNulls(size)
        }
    }

}
