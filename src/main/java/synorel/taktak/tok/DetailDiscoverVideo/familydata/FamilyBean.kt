/*
 * FamilyBean holds one family record and writes it to an Android Parcel field by field, and
 * CREATOR rebuilds it by reading the same fields in the same order. The nullable medias list and
 * leader are each preceded by a 0/1 presence flag. Each video is written by its own writeToParcel
 * and read back through UserVideoInfo.CREATOR, and the leader goes through FamilyLeader.
 * writeToParcel and createFromParcel must change together, because adding, removing or reordering
 * one field shifts every read after it.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata

import android.os.Parcel
import android.os.Parcelable
import synorel.taktak.tok.DetailHome.UserVideoInfo

data class FamilyBean(
    var id: String,
    var photoProfile: String,
    var familyName: String,
    var introduce: String,
    var level: Int, //战队等级
    var memberNums: Int,
    var join: Int,//1 0
    var coverFrame: String?,
    var status: Int,
    var editStatus: Int,
    var createdAt: String?,
    var medias: ArrayList<UserVideoInfo>?,
    var leader: FamilyLeader?,
    var selected: Int = 0,  //是否选中
    var familyLevel: Int, //粉丝团级别
    var familyLevelIcon: String?, //粉丝团级别Icon
    var signIn: Int, //0未签到 1已签到
    var had_exp: Long, //当前经验值
    var all_exp: Long, //升级所需经验值
    var type: Int,
    var adminTag: Int,
    var mute: Int //0 未禁言  1已禁言
) : Parcelable {
    /**
     * Flips join between 1 and 0. Any value other than 1, such as 2, becomes 1.
     */
    fun updateJoinStatus() {
        join = if (join == 1) {
            0
        } else {
            1
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(photoProfile)
        dest.writeString(familyName)
        dest.writeString(introduce)
        dest.writeInt(level)
        dest.writeInt(memberNums)
        dest.writeInt(join)
        dest.writeString(coverFrame)
        dest.writeInt(status)
        dest.writeInt(editStatus)
        dest.writeString(createdAt)
        // Flag 0 stands for a null list. Flag 1 is followed by the count and then each item, so
        // two videos write 1, 2, video, video. An empty list writes 1, 0 and reads back as an
        // empty list, not null.
        if (medias == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(medias!!.size)
            for (videoInfo in medias!!) {
                videoInfo.writeToParcel(dest, flags)
            }
        }
        // Uses the same presence flag as medias, so the reader can tell a missing leader from one
        // that was written.
        if (leader == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            leader!!.writeToParcel(dest, flags)
        }
        dest.writeInt(selected)
        dest.writeInt(familyLevel)
        dest.writeString(familyLevelIcon)
        dest.writeInt(signIn)
        dest.writeLong(had_exp)
        dest.writeLong(all_exp)
        dest.writeInt(type)
        dest.writeInt(adminTag)
        dest.writeInt(mute)
    }

    companion object CREATOR : Parcelable.Creator<FamilyBean> {
        override fun createFromParcel(p: Parcel): FamilyBean {
            // The arguments follow constructor order, which matches the write order. The four
            // leading strings use !!, so a null id, photoProfile, familyName or introduce throws
            // NullPointerException here.
            return FamilyBean(
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readString()!!,
                p.readInt(),
                p.readInt(),
                p.readInt(),
                p.readString(),
                p.readInt(),
                p.readInt(),
                p.readString(),
                if (p.readInt() == 0) {
                    null
                } else {
                    val size = p.readInt()
                    val list = ArrayList<UserVideoInfo>(size)
                    // Reads exactly the written count of items, so each item's reader must consume
                    // precisely what its writer wrote.
                    for (i in 0 until size) {
                        list.add(UserVideoInfo.CREATOR.createFromParcel(p))
                    }
                    list
                },
                if (p.readInt() == 0) {
                    null
                } else {
                    FamilyLeader.createFromParcel(p)
                },
                p.readInt(),
                p.readInt(),
                p.readString(),
                p.readInt(),
                p.readLong(),
                p.readLong(),
                p.readInt(),
                p.readInt(),
                p.readInt()
            )
        }

        override fun newArray(size: Int): Array<FamilyBean?> {
            return arrayOfNulls(size)
        }
    }
}
