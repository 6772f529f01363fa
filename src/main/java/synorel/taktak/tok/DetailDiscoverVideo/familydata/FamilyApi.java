/*
 * Declares the family endpoints as Retrofit calls, each returning an RxJava Observable that sends
 * its request once subscribed. Callers pick the thread with subscribeOn and observeOn, as
 * FamilyRankingActivity and the list fragments do. Two paging styles are in use: the older "/api"
 * paths take pageIndex with pageCount or pageSize, and the "/api_v2" paths take pageNo with
 * pageSize. Replies come in three wrapper types (ApiResponse, ApiResult, BaseResponse), so each
 * observer must match the wrapper of the call it subscribes to.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import io.reactivex.Observable;

import synorel.taktak.tok.DetailDiscoverVideo.ApiResponse;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.ApiResult;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyMoment;

public interface FamilyApi {

    /**
     * Sent as a form-encoded POST, so the page values travel in the body, not the URL.
     */
    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/api/family/getRankList")
    Observable<ApiResponse<FamilyBean>> getRankList(@retrofit2.http.Field("pageIndex") int page, @retrofit2.http.Field("pageCount") int pageSize);

    /**
     * The data type is left as Object, so a caller has to cast or map the payload itself.
     */
    @retrofit2.http.GET("/api/family/joinLists")
    Observable<ApiResult<Object>> getFamilyList(@retrofit2.http.Query("userId") String userId, @retrofit2.http.Query("pageIndex") int page, @retrofit2.http.Query("pageCount") int pageSize);

    @retrofit2.http.GET("/api/family/getFamilyInfo")
    Observable<ApiResult<FamilyBean>> getFamilyInfo(@retrofit2.http.Query("familyId") String familyId);


    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/api/family/getFamilyMoment")
    Observable<ApiResponse<FamilyMoment>> getFamilyMoment(@retrofit2.http.Field("familyId") String familyId, @retrofit2.http.Field("pageIndex") int page, @retrofit2.http.Field("pageSize") int pageSize);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/api/family/getFamilyMomentHot")
    Observable<ApiResponse<FamilyMoment>> getFamilyMomentHot(@retrofit2.http.Field("familyId") String familyId, @retrofit2.http.Field("pageIndex") int page, @retrofit2.http.Field("pageSize") int pageSize);

    /**
     * The featured and new-family fragments both ask for page 1 with page size 2, so at most two
     * families come back.
     */
    @retrofit2.http.GET("/api_v2/family/getFeaturedFamilyListByPage")
    Observable<BaseResponse<FamilyBean>> getFeaturedList(@retrofit2.http.Query("pageNo") int page, @retrofit2.http.Query("pageSize") int pageSize);

    @retrofit2.http.GET("/api_v2/family/getNewFamilyListByPage")
    Observable<BaseResponse<FamilyBean>> getNewList(@retrofit2.http.Query("pageNo") int page, @retrofit2.http.Query("pageSize") int pageSize);

    @retrofit2.http.FormUrlEncoded
    @retrofit2.http.POST("/api/family/getFeatureFamilyMoment")
    Observable<ApiResponse<FamilyMoment>> getFeatureFamilyMoment(@retrofit2.http.Field("familyId") String familyId, @retrofit2.http.Field("pageIndex") int page, @retrofit2.http.Field("pageSize") int pageSize);
}
