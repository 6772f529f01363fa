/*
 * Groups the share IDs, a changeable count and an optional sharing user that FamilyMoment parcels
 * field by field.
 */
package synorel.taktak.tok.DetailDiscoverVideo.mainfamily

import java.util.ArrayList

data class ShareContent(
    val shareIds: ArrayList<String>,
    var count: Int,
    val shareUser: ShareUser?
) {
    override fun toString(): String {
        return "ShareContent(shareIds=$shareIds, count=$count, shareUser=$shareUser)"
    }
}
