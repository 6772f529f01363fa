/*
 * Retrofit service with three GET calls. Each takes the full URL per call and sends Cookie and
 * User-Agent headers, and each returns an RxJava Observable of a different body type.
 */
package synorel.taktak.tok.InstaModule;

import com.google.gson.JsonObject;

public interface InstaApi {

    @retrofit2.http.GET
    io.reactivex.Observable<FullDetailResponse> getFullDetailInfoApi(@retrofit2.http.Url final String url, @retrofit2.http.Header("Cookie") final String cookieId, @retrofit2.http.Header("User-Agent") final String userAgent);

    @retrofit2.http.GET
    io.reactivex.Observable<TrayStatusResponse> getStoriesApi(@retrofit2.http.Url final String url, @retrofit2.http.Header("Cookie") final String cookieId, @retrofit2.http.Header("User-Agent") final String userAgent);

    /**
     * Leaves the body as an untyped Gson JsonObject instead of mapping it to a model class.
     */
    @retrofit2.http.GET
    io.reactivex.Observable<JsonObject> callResult(@retrofit2.http.Url final String url, @retrofit2.http.Header("Cookie") final String cookieId, @retrofit2.http.Header("User-Agent") final String userAgent);
}
