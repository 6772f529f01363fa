/*
 * Robolectric tests drive the static AdsManager helpers against a DetailMainMenuActivity and a
 * hidden LinearLayout container. Each test assigns the static unit id fields it needs, calls a
 * helper, then idles the main looper so posted callbacks run before it checks the container or the
 * static ad fields. The static fields outlive each test, so a test sets every id it relies on
 * instead of trusting an earlier one. Remote Config values come from a properties file named by a
 * system property, which tearDown clears.
 */
package synorel.taktak.tok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.concurrent.TimeUnit;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

/** The ad helpers: a unit id from Remote Config fills, an empty one waits and asks again. */
@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Gives each test its own directory, deleted afterwards, to hold the Remote Config properties
     * file.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private DetailMainMenuActivity activity;
    private LinearLayout container;

    @Before
    public void setUp() {
        // The menu preloads an interstitial; with a unit id it starts no retries of its own.
        AdsManager.admob_interstial_id = "interstitial-unit";
        activity = Robolectric.buildActivity(DetailMainMenuActivity.class).setup().get();
        container = new LinearLayout(activity);
        // Starts hidden so a test can tell that a filled ad made it VISIBLE.
        container.setVisibility(View.GONE);
    }

    @After
    public void tearDown() {
        // Keeps a properties file set by one test from feeding Remote Config in the next; clearing
        // an unset key does nothing.
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY);
    }

    private static void idle() {
        // Runs only the tasks already due; it does not move the clock, so delayed retries need
        // idleMainLooper with a duration.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerWithAUnitIdIsShown() {
        AdsManager.admob_adaptive_banner = "banner-unit";
        AdsManager.AdmobAdaptiveBanner(activity, container);
        idle();
        assertEquals(View.VISIBLE, container.getVisibility());
        AdView banner = (AdView) container.getChildAt(0);
        // An "Ad" text inside the banner shows it was filled, not just attached.
        assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
    }

    @Test
    public void bannerWithoutAUnitIdWaitsForRemoteConfig() throws Exception {
        AdsManager.admob_adaptive_banner = "";
        AdsManager.AdmobAdaptiveBanner(activity, container);
        idle();
        assertEquals(0, container.getChildCount());

        File file = folder.newFile("remote.properties");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("admob_adaptive_banner_new=banner-unit\n");
        }
        // Set only after the first attempt, so that attempt saw an empty id and had to wait.
        System.setProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY, file.getPath());
        // Two 2-second clock advances with an idle between let a delayed retry fire and the
        // fetched value reach the helper.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        idle();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The file's key admob_adaptive_banner_new ends up in the field admob_adaptive_banner.
        assertEquals("banner-unit", AdsManager.admob_adaptive_banner);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof AdView);
    }

    @Test
    public void nativeAdFillsTheContainerOnlyWithAUnitId() {
        AdsManager.admob_native = "";
        AdsManager.admobNative(activity, container);
        idle();
        // With an empty id nothing is added to the container.
        assertEquals(0, container.getChildCount());

        AdsManager.admob_native = "native-unit";
        AdsManager.admobNative(activity, container);
        idle();
        UnifiedNativeAdView adView = (UnifiedNativeAdView) container.getChildAt(0);
        assertEquals("Ad", ((TextView) adView.findViewById(R.id.ad_headline)).getText().toString());
        // The icon is GONE while the body is INVISIBLE, so each asset has its own hiding rule.
        assertEquals(View.GONE, adView.findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, adView.findViewById(R.id.ad_body).getVisibility());
        assertEquals(View.VISIBLE, adView.findViewById(R.id.ad_advertiser).getVisibility());
        // Identity check: the view holds the very ad kept in the static field.
        assertTrue(adView.getNativeAd() == AdsManager.nativeAd);
    }

    @Test
    public void interstitialWithoutAUnitIdIsNeverShown() {
        AdsManager.admob_interstial_id = "";
        // Nulled first so a load that should not happen would show up as a non-null field.
        AdsManager.mAdnobInterstitialAd = null;
        AdsManager.admobInterstitialAds(activity);
        idle();
        assertEquals(null, AdsManager.mAdnobInterstitialAd);
        // Called with no ad at all; the test passes only if this throws nothing.
        AdsManager.showInterstialAds(activity);
    }

    @Test
    public void interstitialIsShownOnceThenLoadedAgain() {
        // The interstitial preloaded in setUp needs one idle to finish loading.
        idle();
        InterstitialAd ad = AdsManager.mAdnobInterstitialAd;
        assertTrue(ad.isLoaded());

        AdsManager.showInterstialAds(activity);
        assertFalse("a shown ad is used up", ad.isLoaded());
        // Ten seconds is enough for the shown ad to close and the reload to complete.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        idle();
        assertTrue("reloaded after it closed", ad.isLoaded());
    }

    @Test
    public void errorLoadReplacesOnlyAnInterstitialThatHasNotLoaded() {
        AdsManager.mAdnobInterstitialAd = null;
        // With the field null, a new interstitial is built and loaded.
        AdsManager.errorAdmobload(activity);
        idle();
        InterstitialAd loaded = AdsManager.mAdnobInterstitialAd;
        assertTrue(loaded.isLoaded());
        // A second call while the ad is loaded keeps the same instance.
        AdsManager.errorAdmobload(activity);
        assertTrue("a loaded ad is kept", loaded == AdsManager.mAdnobInterstitialAd);

        loaded.show();
        // Once shown the ad is no longer loaded, so this call replaces it.
        AdsManager.errorAdmobload(activity);
        assertNotSame(loaded, AdsManager.mAdnobInterstitialAd);
    }
}
