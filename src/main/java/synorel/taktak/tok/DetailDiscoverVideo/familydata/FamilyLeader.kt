/*
 * FamilyLeader writes a leader's id, avatar and nickname to a Parcel as three strings, and CREATOR
 * reads them back in that order. FamilyBean embeds it after a presence flag, so FamilyBean's reads
 * depend on this exact layout.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata

import android.os.Parcel
import android.os.Parcelable

data class FamilyLeader(
    val userId: String,
    val avatar: String?,
    val nickname: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(avatar)
        dest.writeString(nickname)
    }

    companion object CREATOR : Parcelable.Creator<FamilyLeader> {
        override fun createFromParcel(p: Parcel): FamilyLeader {
            // userId is read with !!, so a null id throws.
            return FamilyLeader(
                p.readString()!!,
                p.readString(),
                p.readString()
            )
        }

        override fun newArray(size: Int): Array<FamilyLeader?> {
            return arrayOfNulls(size)
        }
    }
}
