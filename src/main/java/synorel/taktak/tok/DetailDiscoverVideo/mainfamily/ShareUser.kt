/*
 * Identifies a sharing user; the adapter shows nickname as text and loads avatar as an image.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily

data class ShareUser(
    val userId: String,
    val nickname: String,
    val avatar: String
){
    override fun toString(): String {
        return "ShareUser(userId=$userId, nickname=$nickname, avatar=$avatar)"
    }
}
