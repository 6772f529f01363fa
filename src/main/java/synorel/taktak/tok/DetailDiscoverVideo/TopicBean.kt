/*
 * Holds a topic's counts and text. The getters turn each raw count into a display string through
 * Utils.getFormatExp.
 */
package synorel.taktak.tok.DetailDiscoverVideo

import synorel.taktak.tok.DetailHome.Utils

data class TopicBean(val videoNums: Int, val collectNums: Int, val commentNums: Int, val coverImage: String, val describe: String) {
    fun getConvertVideoNum(): String = Utils.getFormatExp(videoNums)

    fun getConvertCollectNum(): String = Utils.getFormatExp(collectNums)

    fun getConvertCommentNum(): String = Utils.getFormatExp(commentNums)
}
