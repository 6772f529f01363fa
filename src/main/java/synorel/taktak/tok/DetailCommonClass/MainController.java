package synorel.taktak.tok.DetailCommonClass;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

import synorel.taktak.tok.R;
import synorel.taktak.tok.dAppOpenManager;

/**
 * The Application: sets up once what every screen shares.
 */
public class MainController extends Application {

    /**
     * Set when interstitials are not to be loaded again on errors.
     */
    public static boolean isLoadAds;

    public dAppOpenManager appOpenManager;

    private static HttpProxyCacheServer proxy;

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        AppConfig.screen_width = getResources().getDisplayMetrics().widthPixels;
        AppConfig.setFolders(new File(Environment.getExternalStorageDirectory(), getString(R.string.app_name)));
        appOpenManager = new dAppOpenManager(this);
    }

    /**
     * The video cache, made on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context.getApplicationContext());
        }
        return proxy;
    }
}
