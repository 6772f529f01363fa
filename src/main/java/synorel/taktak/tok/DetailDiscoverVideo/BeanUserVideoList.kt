/*
 * Wraps a video-list response: status code, message and UserVideoInfo items.
 */
package synorel.taktak.tok.DetailDiscoverVideo

import synorel.taktak.tok.DetailHome.UserVideoInfo

data class BeanUserVideoList(
    val code:Int,
    val data: List<UserVideoInfo>,
    val msg:String
)
