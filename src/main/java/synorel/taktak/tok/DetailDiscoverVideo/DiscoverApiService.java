/*
 * Declares the Retrofit endpoints for the topic and hashtag screens. Each call returns an RxJava
 * Observable, so no request goes out until it is subscribed.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import java.util.HashMap;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;

public interface DiscoverApiService {

    @retrofit2.http.POST("/api/topic/activityConfig")
    io.reactivex.Observable<ApiResponse<BeanBannerHashtag>> getHashtagActiveConfig();

    /**
     * pageIndex and pageSize are typed Object, so whatever the caller passes is form-encoded from
     * its string form.
     */
    @retrofit2.http.POST("/api/topic/v2/hashtagList")
    @FormUrlEncoded
    io.reactivex.Observable<ApiResponse<HashtagList>> getHashtagList(@Field("pageIndex") Object pageIndex, @Field("pageSize") Object pageSize);

    @FormUrlEncoded
    @retrofit2.http.POST("/api/topic/details")
    io.reactivex.Observable<TopicInfoBean> getVideoTopicInfo(@Field("topic") String topic);

    /**
     * Every map entry becomes one form field, so the caller decides which paging and topic keys
     * are sent.
     */
    @retrofit2.http.POST("/api/topic/v2/videoList")
    @FormUrlEncoded
    io.reactivex.Observable<BeanUserVideoList> getVideoTopicList(@FieldMap HashMap<String, Object> fields);

}
