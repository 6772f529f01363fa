/*
 * Handles a click on an item in FamilyVideoAdapter by passing every entry's videoInfo, this index,
 * that video's id, an Empty entrance and the adapter's sFamily to go2This.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata

import android.view.View
import synorel.taktak.tok.DetailDiscoverVideo.ListType
import synorel.taktak.tok.DetailHome.UserVideoInfo

open class FamilyMomentClickListener(val owner: FamilyVideoAdapter, val index: Int) : View.OnClickListener {
    final override fun onClick(v: View?) {
        // Rebuilt on each click, so it reflects mData at click time.
        val videos = ArrayList<UserVideoInfo>()
        // index must be within mData's size.
        videos += owner.mData.map {
            it.videoInfo
        }
        val contentId = videos[index].id
        val entrance: ListType = ListType.Empty
        owner.go2This(
            videos,
            index,
            contentId,
            entrance,
            familyId = owner.sFamily
        )

    }
}
