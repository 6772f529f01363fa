/*
 * Opens the video player for the clicked grid cell.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata

import android.view.View
import synorel.taktak.tok.DetailDiscoverVideo.ListType
import synorel.taktak.tok.DetailHome.UserVideoInfo

class ItemClickListener(
    private val adapter: VideoAdapter,
    private val position: Int,
    private val video: UserVideoInfo
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Passes a new ArrayList copy of mData, because the parcelable-list extra needs an
        // ArrayList and mData is only a MutableList.
        adapter.go2This(ArrayList(adapter.mData),position,video.id,ListType.Empty)
    }

}
