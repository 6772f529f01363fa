/*
 * Carries one family moment's author, time and video, plus an optional share record, and lets it
 * travel in Intents and Bundles as a Parcelable. writeToParcel and CREATOR work as a pair: the
 * reader must take fields in exactly the order the writer puts them, and int flags mark whether
 * shareContent and its shareUser are present.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily

import android.os.Parcel
import android.os.Parcelable
import synorel.taktak.tok.DetailHome.UserVideoInfo

data class FamilyMoment(
         val userId: String ,
    val name: String ,
    val momentAvatar: String ,
    val momentAvatarFrame: String? ,
    val createdAt: String,
    val videoInfo: UserVideoInfo,
    val shareContent: ShareContent?
 ,var isFeature :Int
) : Parcelable {
    /**
     * How the moment opens: 0 plays it among the list's videos, 1 and 2 play it alone.
     */
    var showType: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The share content goes field by field, in the order CREATOR reads them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(name)
        dest.writeString(momentAvatar)
        dest.writeString(momentAvatarFrame)
        dest.writeString(createdAt)
        // UserVideoInfo(p) in CREATOR must read back exactly what this writes, or every later
        // field shifts.
        videoInfo.writeToParcel(dest, flags)
        dest.writeInt(isFeature)
        dest.writeInt(showType)
        // Writes 1 when a share record follows and 0 when none; the nested shareUser gets its own
        // flag the same way.
        dest.writeInt(if (shareContent == null) 0 else 1)
        if (shareContent != null) {
            dest.writeStringList(shareContent.shareIds)
            dest.writeInt(shareContent.count)
            dest.writeInt(if (shareContent.shareUser == null) 0 else 1)
            shareContent.shareUser?.apply {
                dest.writeString(userId)
                dest.writeString(nickname)
                dest.writeString(avatar)
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<FamilyMoment> {
        override fun createFromParcel(p: Parcel): FamilyMoment {
            // Only momentAvatarFrame may come back null; the other strings are forced with !!, so
            // they must have been written non-null.
            val moment = FamilyMoment(p.readString()!!, p.readString()!!, p.readString()!!, p.readString(), p.readString()!!,
                UserVideoInfo(p), null, 0)
            moment.isFeature = p.readInt()
            moment.showType = p.readInt()
            // copy does not carry showType, which is declared outside the constructor, so also
            // puts it back; isFeature, a constructor field, survives the copy.
            return if (p.readInt() == 0) moment else moment.copy(shareContent = ShareContent(p.createStringArrayList()!!, p.readInt(),
                if (p.readInt() == 0) null else ShareUser(p.readString()!!, p.readString()!!, p.readString()!!))).also { it.showType = moment.showType }
        }

        override fun newArray(size: Int): Array<FamilyMoment?> {
            return arrayOfNulls(size)
        }
    }

    override fun toString(): String {
        return "FamilyMomentBean(userId=$userId, name=$name, momentAvatar=$momentAvatar, momentAvatarFrame=$momentAvatarFrame, createdAt=$createdAt, videoInfo=$videoInfo, shareContent=$shareContent, isFeature=$isFeature)"
    }
}
