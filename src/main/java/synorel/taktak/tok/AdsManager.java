/*
 * Holds the ad unit IDs as shared static state and builds and loads AdMob banner, interstitial and
 * native ads from them; FirstFetchListener and SecondFetchListener fill the IDs from Firebase
 * Remote Config. Each load method checks its ID first. When the ID is null or empty, it starts
 * firebaseInit and posts a runnable to run 2000 ms later on a Handler for the calling thread.
 * Otherwise it creates the ad and loads it. The two interstitials are kept in static fields, so
 * the show methods can display them later, and only once they have loaded.
 * populateUnifiedNativeAdView binds a loaded native ad's assets into a prepared view.
 */
package synorel.taktak.tok;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import synorel.taktak.tok.DetailCommonClass.MainController;

public class AdsManager {

    public static String TAG = "AdsManager";
    public static UnifiedNativeAd nativeAd;
    public static String AD_UNIT_ID;
    /**
     * Filled from the admob_intestitial_id_2 key by the fetch listeners and read by
     * admobInterstitialAds; null or empty means it has not been fetched yet.
     */
    public static String admob_interstial_id;
    public static String admob_intestitial_id_profile;
    /**
     * Filled from the admob_intestitial_id_1 key and used for the splash interstitial.
     */
    public static String admob_interstial_id_open;
    /**
     * Filled from the admob_native_advance key.
     */
    public static String admob_native;
    /**
     * Filled from the admob_adaptive_banner_new key.
     */
    public static String admob_adaptive_banner;

    /**
     * Holds the interstitial most recently created by admobInterstitialAds; each call replaces it,
     * and showInterstialAds shows it only once it has loaded.
     */
    public static InterstitialAd mAdnobInterstitialAd;
    /**
     * Holds the interstitial most recently created by admobInterstitialSplash, and is replaced the
     * same way; showInterstialSplash reads it.
     */
    public static InterstitialAd mAdnobInterstitialSplash;

    /**
     * Set by firebaseInit; both fetch listeners read the IDs from it, so it must be set before
     * their callbacks run.
     */
    public static FirebaseRemoteConfig mFirebaseRemoteConfig;



    // Take Data from Firebase Remote Config
    public static void firebaseInit() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // A minimum fetch interval of 0 lets each fetch reach the server instead of reusing cached
        // values.
        mFirebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0).build());
        mFirebaseRemoteConfig.fetch(0L);

        // Only this fetch-and-activate has a listener attached; RemoteConfigFetchListener receives
        // its completion.
        mFirebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(new RemoteConfigFetchListener());

    }

    // Check Network Connection
    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // True whenever the platform reports an active network; whether that network is actually
        // connected is not checked.
        return activeNetworkInfo != null;
    }

    // Adaptive Banner ID
    public static void AdmobAdaptiveBanner(final Context ctx, final LinearLayout container_main) {
        // A null or empty ID means remote config has not supplied the banner unit yet.
        if (admob_adaptive_banner != null && !admob_adaptive_banner.equals("")) {
            final AdView mAdView = new AdView(ctx);
            mAdView.setAdUnitId(admob_adaptive_banner);
            // Clearing the container first means repeated calls leave only one banner in it.
            container_main.removeAllViews();
            container_main.addView(mAdView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.setAdListener(new BannerAdListener(container_main));
            // The size must be set before loadAd. getAdSize(Context) casts ctx to Activity, so ctx
            // must be an Activity here.
            mAdView.setAdSize(getAdSize(ctx));
            mAdView.loadAd(adRequest);

        } else {
            // Starts a new fetch, then posts an AdaptiveBannerRunnable with the same arguments to
            // run 2000 ms later. The Handler binds to the calling thread's Looper, so that thread
            // needs one.
            AdsManager.firebaseInit();
            final Handler handler = new Handler();
            handler.postDelayed(new AdaptiveBannerRunnable(ctx, container_main), 2000);
        }
    }

    /**
     * Converts the display width from pixels to dp, truncating the result. For example, 1080 px at
     * density 2.625 gives 411.4, so 411 dp. It then asks for an anchored adaptive banner of that
     * width in the current orientation.
     */
    public static AdSize getAdSize(Activity activity) {
        // Determine the screen width in dp to use for ad width.
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
    }
    /**
     * Same computation as the Activity overload, after casting context to Activity; any other kind
     * of Context throws ClassCastException.
     */
    public static AdSize getAdSize(Context context){
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth);
    }

    // Admob Interstitial Splash ID
    public static void admobInterstitialSplash(final Context ctx) {
        if (admob_interstial_id_open != null && !admob_interstial_id_open.equals("")) {

            // A new InterstitialAd replaces any earlier one in the static field, whether or not
            // that one had loaded.
            mAdnobInterstitialSplash = new InterstitialAd(ctx);
            mAdnobInterstitialSplash.setAdUnitId(admob_interstial_id_open);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdnobInterstitialSplash.loadAd(adRequest);
            mAdnobInterstitialSplash.setAdListener(new SplashInterstitialAdListener());


        } else {
            // Same fallback as the banner: start a fetch, then post an InterstitialSplashRunnable
            // to run 2000 ms later on this thread's Looper.
            AdsManager.firebaseInit();
            final Handler handler = new Handler();
            handler.postDelayed(new InterstitialSplashRunnable(ctx), 2000);
        }
    }

    // Admob Interstitial ID
    public static void admobInterstitialAds(final Context ctx) {
        if (admob_interstial_id != null && !admob_interstial_id.equals("")) {
            // Each call builds a fresh general interstitial and overwrites the previous one.
            mAdnobInterstitialAd = new InterstitialAd(ctx);
            mAdnobInterstitialAd.setAdUnitId(admob_interstial_id);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdnobInterstitialAd.loadAd(adRequest);
            mAdnobInterstitialAd.setAdListener(new InterstitialAdListener());


        } else {
            // Starts a fetch and posts an InterstitialAdsRunnable to run 2000 ms later.
            AdsManager.firebaseInit();
            final Handler handler = new Handler();
            handler.postDelayed(new InterstitialAdsRunnable(ctx), 2000);
        }
    }

    // Admob Native ID
    public static void admobNative(final Context ctx, final LinearLayout container_main) {
        if (admob_native != null && !admob_native.equals("")) {

            AdLoader.Builder builder = new AdLoader.Builder(ctx, admob_native);
            // Each loaded unified native ad goes to NativeAdLoadedListener, which is given the
            // context and the target container.
            builder.forUnifiedNativeAd(new NativeAdLoadedListener(ctx, container_main));
            // Video in native ads starts with sound on.
            final VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(false).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

            builder.withNativeAdOptions(adOptions);
            // NativeAdListener receives the loader's ad events.
            AdLoader adLoader = builder.withAdListener(new NativeAdListener()).build();

            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            AdsManager.firebaseInit();
            final Handler handler = new Handler();
            // Starts a fetch and posts a NativeAdRunnable with the same context and container to
            // run 2000 ms later.
            handler.postDelayed(new NativeAdRunnable(ctx, container_main), 2000);
        }
    }

    /**
     * Registers each asset view found by ID inside adView, fills it from the ad, then hands the ad
     * to the view. The layout in adView must contain every listed ID, with the types cast to below
     * (TextView, Button, ImageView, RatingBar), or a cast or a null view throws.
     */
    public static void populateUnifiedNativeAdView(UnifiedNativeAd a_nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(a_nativeAd.getHeadline());
        if (a_nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(a_nativeAd.getBody());
        }
        if (a_nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(a_nativeAd.getCallToAction());
        }
        // A missing icon uses GONE, so it frees its space; the other missing assets use INVISIBLE
        // and keep theirs.
        if (a_nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    a_nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        if (a_nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(a_nativeAd.getPrice());
        }
        if (a_nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(a_nativeAd.getStore());
        }
        if (a_nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(a_nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (a_nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(a_nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // setNativeAd comes after every asset view is registered and filled, so the view is bound
        // to a complete set of assets.
        adView.setNativeAd(a_nativeAd);

        // Get the video controller for the ad.
        VideoController vc = a_nativeAd.getVideoController();


        // Video lifecycle callbacks are registered only when the ad carries video content.
        if (vc.hasVideoContent()) {

            // Register video lifecycle callbacks with the VideoController.
            vc.setVideoLifecycleCallbacks(new VideoEndCallback());
        }


    }





    /**
     * Shows the general interstitial only when one exists and has finished loading; otherwise it
     * just logs, and no new load is started here.
     */
    public static void showInterstialAds(final Activity activity) {
        if (mAdnobInterstitialAd != null && mAdnobInterstitialAd.isLoaded()) {
            mAdnobInterstitialAd.show();
            Log.d("InterAds", "Admob Show ");
        } else {
            Log.d("InterAds", "Both not loaded");
        }
    }

    /**
     * Same check for the splash interstitial; nothing is shown or reloaded when it is missing or
     * not yet loaded.
     */
    public static void showInterstialSplash(final Activity activity) {
        if (mAdnobInterstitialSplash != null && mAdnobInterstitialSplash.isLoaded()) {
            mAdnobInterstitialSplash.show();
            Log.d("InterAds", "Admob Show splash");
        } else {
            Log.d("InterAds", "Both not loaded splash");
        }

    }


    /**
     * Requests a new general interstitial only while MainController.isLoadAds is false; any
     * exception raised during the check or the load is caught and ignored.
     */
    public static void errorAdmobload(final Activity activity) {
        try {
            if (!MainController.isLoadAds) {
                // Loads when there is no interstitial yet or the one there has not loaded.
                if (mAdnobInterstitialAd == null || !mAdnobInterstitialAd.isLoaded()) {
                    Log.d("ShortAds", "ErrorActivityLoad");
                    admobInterstitialAds(activity);
                }
            }
        } catch (Exception e) {
        }
    }

}
