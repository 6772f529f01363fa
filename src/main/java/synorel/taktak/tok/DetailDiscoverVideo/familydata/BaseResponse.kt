/*
 * Wraps a paged reply: status code, message and an optional PageData holding the records.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata

data class BaseResponse<T>(
    var code: Int,
    var msg :String,
    var data :PageData<T>?
){
    fun isSuccess() :Boolean{
        // Only 200 counts; other 2xx codes are failures.
        return code == 200
    }

    /**
     * Empty when data or its records are missing.
     */
    fun recordList():List<T>{
        return data?.records ?: emptyList()
    }
    override fun toString(): String {
        return "BaseResponsesList(code=$code, msg=$msg, data=$data)"
    }
}
