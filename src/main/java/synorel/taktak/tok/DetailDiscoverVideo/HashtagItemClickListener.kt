/*
 * Opens the player for a tapped cell, passing the adapter's whole list and hashtag with this
 * position and the video's id.
 */
package synorel.taktak.tok.DetailDiscoverVideo

import android.view.View

import synorel.taktak.tok.DetailHome.UserVideoInfo

class HashtagItemClickListener constructor(val adapter: HashtagContentAdapter, val position: Int, val userVideoInfo: UserVideoInfo)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.go2This(adapter.mData, position, userVideoInfo.id, ListType.LIST_HASH_TAG, adapter.hashtag)
    }
}
