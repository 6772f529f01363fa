package synorel.taktak.tok.DetailDiscoverVideo;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;

/**
 * Form-encoded endpoints for discover topics; each call returns a reactive stream.
 */
public interface DiscoverApiService {

    @retrofit2.http.l("/api/topic/activityConfig")
    io.reactivex.h<ApiResponse<BannerHashtag>> getHashtagActiveConfig();

    @retrofit2.http.l("/api/topic/v2/hashtagList")
    @FormUrlEncoded
    io.reactivex.h<ApiResponse<HashtagList>> getHashtagList(@Field("pageIndex") Object obj, @Field("pageSize") Object obj2);

    @FormUrlEncoded
    @retrofit2.http.l("/api/topic/details")
    io.reactivex.h<TopicInfoBean> getVideoTopicInfo(@Field("topic") String str);

    @retrofit2.http.l("/api/topic/v2/videoList")
    @FormUrlEncoded
    io.reactivex.h<UserVideoList> getVideoTopicList(@FieldMap HashMap<String, Object> hashMap);

}
