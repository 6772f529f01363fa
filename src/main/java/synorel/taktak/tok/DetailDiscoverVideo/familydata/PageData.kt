/*
 * Holds one page of paged results: page counts, position and size, plus the possibly null records.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata

data class PageData<T>(
    val pages : Int,
    val total: Int,
    val current : Int,
    val size : Int,
    val records : List<T>?
){
    override fun toString(): String {
        return "Data(pages=$pages, total=$total, current=$current, size=$size, records=$records)"
    }
}
