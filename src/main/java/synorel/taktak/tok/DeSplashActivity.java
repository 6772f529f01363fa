/*
 * Launch screen. onCreate resets the static flags that the ad and Remote Config callbacks share,
 * and gives AdsManager the same FirebaseRemoteConfig instance. It then starts a first fetch and
 * schedules a 4000 ms timeout and a 2000 ms runnable. fetchAd loads an app-open ad through
 * AppOpenLoadCallback. showAdIfAvailable shows appOpenAd, or opens the main menu when no ad is
 * loaded or one is already showing.
 */
package synorel.taktak.tok;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

/**
 * The launcher. It fetches Remote Config, then shows the app-open ad and opens the main menu; the
 * splash timeout opens the menu when Remote Config does not answer.
 */
public class DeSplashActivity extends AppCompatActivity {

    /**
     * Static, so they outlive this activity and are visible to the callbacks; onCreate resets all
     * five to false on each creation.
     */
    public static boolean showMainAds, isShowingAd, isAdfail, firsthandcall, loadFiretime;
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Stays null until a load stores an ad; showAdIfAvailable treats null as no ad.
     */
    public AppOpenAd appOpenAd;
    public AppOpenLoadCallback loadCallback;
    public Handler handlerMainOne, handlerMainFire, handlerUpdateOne;
    public Runnable handlerRunOne, handlerrunFire, handlerUpdateRunOne;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_de_splash);
        showMainAds = isShowingAd = isAdfail = firsthandcall = loadFiretime = false;

        // One shared instance, so AdsManager reads the same config this screen fetches.
        mFirebaseRemoteConfig = AdsManager.mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();

        handlerMainFire = new Handler();
        handlerrunFire = new SplashTimeoutRunnable(this);
        // Runs 4000 ms after creation, on this thread's looper; the handler and runnable are kept
        // in fields.
        handlerMainFire.postDelayed(handlerrunFire, 4000);
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new FirstFetchListener(this));
        // This handler is not kept anywhere, so the 2000 ms runnable cannot be removed later.
        new Handler().postDelayed(new RemoteConfigFetchRunnable(this), 2000);
    }

    public void fetchAd() {
        // The callback is kept in a field, so it stays referenced while the load is pending.
        loadCallback = new AppOpenLoadCallback(this);
        AppOpenAd.load(this, AdsManager.AD_UNIT_ID, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    public void showAdIfAvailable() {
        // Only shows when an ad has been loaded and none is on screen; the full-screen callback
        // takes over after that.
        if (!isShowingAd && appOpenAd != null) {
            appOpenAd.show(this, new SplashAppOpenFullScreenCallback(this));
        } else {
            // The splash is not finished here, so it stays under the menu in the back stack.
            startActivity(new Intent(this, DetailMainMenuActivity.class));
        }
    }
}
