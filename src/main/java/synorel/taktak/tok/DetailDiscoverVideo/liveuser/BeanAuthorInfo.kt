/*
 * Holds an author's profile as a data class. Its count fields arrive as strings or ints, and the
 * getConvert methods format each one for display through Utils.getFormatExp.
 */
package synorel.taktak.tok.DetailDiscoverVideo.liveuser

import synorel.taktak.tok.DetailHome.Utils

data class BeanAuthorInfo (
    var des:String, //个性签名
    var hashId: String, //用户Id
    var avatar: String?,
    var nickname: String,//用户昵称
    var followStatus: Int, // 用户关注状态
    var authorID: String,
    var zan_number:String,//赞
    val fans_number: String,//粉丝
    val follow_number: String,  // 关注
    var collect_number: String, //收藏（动态收藏）
    var collect_small_video_number: Int,//小视频收藏
    var original_small_video_number: Int,//原创小视频数量
    var level: Int = 0,
    var level_icon: String,
    var icon_color_range: String,
    var flowers: Long,
    var rules: FlowerExpRules,
    var gender: Int = 0,
    var birthday: String? = "",
    var avatar_frame: String = "",
    var background_pic: String = "",
    var showRank:Int
) {

    /**
     * Declared in the body, so userId is left out of equals, hashCode, copy and toString, and it
     * starts at 0.
     */
    var userId: Int = 0
    fun getConvertFansNumber(): String {
        return Utils.getFormatExp(fans_number)
    }

    fun getConvertFollowNumber(): String {
        return Utils.getFormatExp(follow_number)
    }

    fun getConvertCollectNumber(): String {
        return Utils.getFormatExp(collect_number)
    }

    /**
     * This method and the next pass Int counts while the others pass String fields, so
     * Utils.getFormatExp is called with both types.
     */
    fun getConvertVideoProductNumber(): String {
        return Utils.getFormatExp(original_small_video_number)
    }

    fun getConvertVideoCollectionTotalNumber(): String {
        return Utils.getFormatExp(collect_small_video_number)
    }


}
