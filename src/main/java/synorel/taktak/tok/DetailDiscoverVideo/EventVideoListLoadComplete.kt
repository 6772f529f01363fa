/*
 * Forwards a loaded video list or a load notice to whichever listener is set, and does nothing
 * when that listener is unset.
 */
package synorel.taktak.tok.DetailDiscoverVideo

import synorel.taktak.tok.DetailHome.UserVideoInfo

data class EventVideoListLoadComplete(var dataChangeCallback: DataChangeListener? = null,
                                      var loadNotifyCallback: LoadNotifyListener? = null){
    fun onDataChangListener(data: ArrayList<UserVideoInfo>) {
        dataChangeCallback?.onDataChange(data)
    }

    fun onLoadNotifyListener() {
        loadNotifyCallback?.onLoadNotify()
    }

}
