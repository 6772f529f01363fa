/*
 * Declares the Retrofit endpoint that asks for an author's video list as a form-encoded POST and
 * returns an RxJava `Observable` of the reply.
 */
package synorel.taktak.tok.DetailDiscoverVideo.liveuser;

import java.util.HashMap;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import synorel.taktak.tok.DetailDiscoverVideo.BeanUserVideoList;

/**
 * Form-encoded endpoints about one user.
 */
public interface UserApi {

    @FormUrlEncoded
    @POST("/api/media/v2/originalList")
    Observable<BeanUserVideoList> getAuthorVideoList(@FieldMap HashMap<String, Object> map);
}
