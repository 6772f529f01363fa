package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import io.reactivex.Observable;

import synorel.taktak.tok.DetailDiscoverVideo.ApiResponse;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.ApiResult;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyMoment;

/**
 * Retrofit endpoints for family data. Some paths start with /api and others with /api_v2, and the
 * page parameters are named pageIndex, pageCount, pageSize or pageNo depending on the endpoint.
 */
public interface FamilyApi {

    /**
     * Form-encoded POST. The "pageCount" field carries the page size.
     */
    @retrofit2.http.d
    @retrofit2.http.l("/api/family/getRankList")
    Observable<ApiResponse<FamilyBean>> getRankList(@retrofit2.http.b("pageIndex") int page, @retrofit2.http.b("pageCount") int pageSize);

    /**
     * The first parameter is named mobile but is sent as the userId query value.
     */
    @retrofit2.http.e("/api/family/joinLists")
    Observable<ApiResult<Object>> getFamilyList(@retrofit2.http.q("userId") String mobile, @retrofit2.http.q("pageIndex") int page, @retrofit2.http.q("pageCount") int pageSize);

    @retrofit2.http.e("/api/family/getFamilyInfo")
    Observable<ApiResult<FamilyBean>> getFamilyInfo(@retrofit2.http.q("familyId") String familyId);


    /**
     * Moment endpoints take the family id plus a page index and a page size.
     */
    @retrofit2.http.d
    @retrofit2.http.l("/api/family/getFamilyMoment")
    Observable<ApiResponse<FamilyMoment>> getFamilyMoment(@retrofit2.http.b("familyId") String familyId, @retrofit2.http.b("pageIndex") int page, @retrofit2.http.b("pageSize") int pageSize);

    @retrofit2.http.d
    @retrofit2.http.l("/api/family/getFamilyMomentHot")
    Observable<ApiResponse<FamilyMoment>> getFamilyMomentHot(@retrofit2.http.b("familyId") String familyId, @retrofit2.http.b("pageIndex") int page, @retrofit2.http.b("pageSize") int pageSize);

    /**
     * These two endpoints are paged with pageNo and pageSize and return BaseResponse rather than
     * ApiResult.
     */
    @retrofit2.http.e("/api_v2/family/getFeaturedFamilyListByPage")
    Observable<BaseResponse<FamilyBean>> getFeaturedList(@retrofit2.http.q("pageNo") int page, @retrofit2.http.q("pageSize") int pageSize);

    @retrofit2.http.e("/api_v2/family/getNewFamilyListByPage")
    Observable<BaseResponse<FamilyBean>> getNewList(@retrofit2.http.q("pageNo") int page, @retrofit2.http.q("pageSize") int pageSize);

    @retrofit2.http.d
    @retrofit2.http.l("/api/family/getFeatureFamilyMoment")
    Observable<ApiResponse<FamilyMoment>> getFeatureFamilyMoment(@retrofit2.http.b("familyId") String familyId, @retrofit2.http.b("pageIndex") int page, @retrofit2.http.b("pageSize") int pageSize);
}
