/*
 * Holds one banner entry's media, play time and optional link target.
 */
package synorel.taktak.tok.DetailDiscoverVideo

data class BeanBannerHashtag(
    val type:Int,
    val url:String,
    val playTime:Int,
    val image:String,
    val linkType:Int,
    val linkContent:LinkContent?
)
