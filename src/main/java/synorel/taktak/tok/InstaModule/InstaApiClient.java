package synorel.taktak.tok.InstaModule;

import android.content.Context;

import com.google.gson.JsonObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Instagram calls: each runs in the background and reports to the caller's observer on the main
 * thread, through a wrapper, so the caller may hand the same observer to every call.
 */
public class InstaApiClient {
    public static final String STORIES_URL = "http://i.instagram.com/api/v1/feed/reels_tray/";
    public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 10) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/86.0 Mobile Safari/537.36";

    private static InstaApiClient instance;
    public final InstaApi api;

    private InstaApiClient() {
        // Every call names its full address; the base only completes Retrofit's setup.
        api = new Retrofit.Builder()
                .baseUrl("http://www.instagram.com/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(InstaApi.class);
    }

    /**
     * context is not used. One client serves every caller once it is built, and synchronized keeps
     * two first callers from building two.
     */
    public static synchronized InstaApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new InstaApiClient();
        }
        return instance;
    }

    /**
     * The caller's observer is wrapped rather than subscribed directly, so the same observer can
     * be handed to more than one call.
     */
    public void callResult(DisposableObserver<JsonObject> observer, String url, String cookie) {
        api.callResult(url, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CallResultObserver(this, observer));
    }

    public void getStories(DisposableObserver<TrayStatusResponse> observer, String cookie) {
        // The stories call always goes to STORIES_URL; only the cookie changes between calls.
        api.getStoriesApi(STORIES_URL, cookie, USER_AGENT)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StoriesObserver(this, observer));
    }
}
