package synorel.taktak.tok.DetailDiscoverVideo.mainfamily

import synorel.taktak.tok.DetailHome.UserVideoInfo

data class FamilyMoment(
         val userId: String ,
    val name: String ,
    val momentAvatar: String ,
    val momentAvatarFrame: String? ,
    val createdAt: String,
    val videoInfo: UserVideoInfo,
    val shareContent: ShareContent?
 ,var isFeature :Int
) {
    /**
     * The label reads "FamilyMomentBean", not the class name, so searches in logs must use that
     * word.
     */
    override fun toString(): String {
        return "FamilyMomentBean(userId=$userId, name=$name, momentAvatar=$momentAvatar, momentAvatarFrame=$momentAvatarFrame, createdAt=$createdAt, videoInfo=$videoInfo, shareContent=$shareContent, isFeature=$isFeature)"
    }
}
