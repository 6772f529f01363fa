/*
 * Builds one shared Retrofit instance on first use and returns it on every later call. It is set
 * up with Gson conversion, RxJava2 call adapters, the base URL and an OkHttp client that carries
 * ResponseLoggingInterceptor.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Context;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

public class RetrofitClient {
/**
 * Read once when the class initializes, so a later change in what MainVshotUrl returns never
 * reaches the cached client.
 */
public static final String BASE_URL = DetailMainMenuActivity.MainVshotUrl();

    public static Retrofit retrofit = null;
    public static OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

    public static Retrofit getClient(final Context context) {

        if (retrofit == null) {
            // Added once, for the one build that is used.
            httpClient.addInterceptor(new ResponseLoggingInterceptor());
            Retrofit.Builder adapter = new Retrofit.Builder();
            adapter.addConverterFactory(GsonConverterFactory.create());
            adapter.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            adapter.baseUrl(BASE_URL);
            adapter.client(httpClient.build());

            retrofit = adapter.build();

        }
        return retrofit;
    }
}
