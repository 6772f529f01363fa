/*
 * Describes where a banner link leads, with ids for videos, topics, comments, orders, families,
 * users, games and live users.
 */
package synorel.taktak.tok.DetailDiscoverVideo

data class LinkContent(
    val link:String,
    val videoId:String,
    val topic:String,
    val commentId:String,
    val title:String,
    var orderId:String,
    var orderStatus:Int,
    var familyId:String,
    var userId:String,
    var gameUrl:String,
    var gameId:Int,
    var notificationType:Int,
    val isExternal:String,
    var liveUserId:String
)
