/*
 * Covers how DeSplashActivity reaches DetailMainMenuActivity, opening it once in each case. With
 * no Remote Config it opens after a timeout, and when the config names an app-open unit it opens
 * right after the ad. With an empty unit it opens four seconds after the ad fails to load. Config
 * comes from a properties file whose path goes in a system property, which tearDown clears so it
 * doesn't reach the next test. ShadowLooper.idleMainLooper moves the clock.
 */
package synorel.taktak.tok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import synorel.taktak.tok.DetailMainMenu.DetailMainMenuActivity;

/** The start: splash, Remote Config, app-open ad, then the main menu. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void tearDown() {
        System.clearProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY);
    }

    /**
     * Writes the given app-open unit together with a fixed interstitial unit.
     */
    private void remoteConfig(String appOpenUnit) throws IOException {
        File file = folder.newFile("remote.properties");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("admob_app_open=" + appOpenUnit + "\nadmob_intestitial_id_1=splash-unit\n");
        }
        System.setProperty(FirebaseRemoteConfig.SETTINGS_PROPERTY, file.getPath());
    }

    private DeSplashActivity start() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(DeSplashActivity.class, intent).setup().get();
    }

    /**
     * Besides checking the first started activity, it checks that nothing else was started after
     * it.
     */
    private static void assertMenuOpened(DeSplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DetailMainMenuActivity.class.getName(), next.getComponent().getClassName());
        assertNull("the menu is opened once", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutRemoteConfigTheTimeoutOpensTheMenu() {
        DeSplashActivity splash = start();
        // Nothing has started at 3 s, but by 5 s the menu is open and showMainAds is set, so the
        // timeout falls somewhere in between.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(DeSplashActivity.showMainAds);
        assertMenuOpened(splash);
    }

    @Test
    public void configArrivesAdIsShownThenTheMenuOpens() throws IOException {
        remoteConfig("app-open-unit");
        DeSplashActivity splash = start();
        // Idles without moving the clock, so the menu here is opened by the ad path and not by a
        // timeout.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("app-open-unit", AdsManager.AD_UNIT_ID);
        assertTrue(DeSplashActivity.loadFiretime);
        assertFalse(DeSplashActivity.isShowingAd);
        assertNull("the shown ad is used up", splash.appOpenAd);
        assertMenuOpened(splash);
        // Moving the clock 10 s further shows that no leftover timeout opens the menu a second
        // time.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertNull("no timeout opens the menu again", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void adFailingToLoadOpensTheMenuAfterFourSeconds() throws IOException {
        // An empty unit id makes the ad load fail, which sets isAdfail and delays the menu by four
        // seconds.
        remoteConfig("");
        DeSplashActivity splash = start();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(DeSplashActivity.isAdfail);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(4, java.util.concurrent.TimeUnit.SECONDS);
        assertMenuOpened(splash);
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
