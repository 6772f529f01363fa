/*
 * Checks which tabs SatatusSaverActivity builds for the device's SDK level. At the run's default
 * level it has two tabs, FaceBook then Instagram. With SDK_INT forced to 29 a Whatsapp tab comes
 * first, listing files from WhatsApp/Media/.Statuses. SDK_INT is a static field changed by
 * reflection, so tearDown puts back the value saved in sdk to keep later tests unaffected.
 */
package synorel.taktak.tok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

import synorel.taktak.tok.FaceBookModule.FacebookPhotoFragment;
import synorel.taktak.tok.InstaModule.Fragment.InstagramDownloadFragment;
import synorel.taktak.tok.Whps_Module.PhotoFragment;

/** The status-saver hub: its tabs page through the WhatsApp, Facebook and Instagram fragments. */
@RunWith(RobolectricTestRunner.class)
public class SatatusSaverActivityTest {
    /**
     * Read when the test instance is built, before any test changes SDK_INT.
     */
    private final int sdk = Build.VERSION.SDK_INT;

    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static SatatusSaverActivity start() {
        SatatusSaverActivity activity = Robolectric.setupActivity(SatatusSaverActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Selects the position and idles so the pager creates that page, then asks the adapter for the
     * item at that position, which the tests check by type.
     */
    private static Object page(SatatusSaverActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        return pager.getAdapter().instantiateItem(pager, position);
    }

    @Test
    public void fromApi30TheTabsAreFacebookAndInstagram() {
        SatatusSaverActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("FaceBook", tabs.getTabAt(0).getText().toString());
        assertTrue(page(activity, 0) instanceof FacebookPhotoFragment);
        assertTrue(page(activity, 1) instanceof InstagramDownloadFragment);

        activity.findViewById(R.id.img_OpenMenu).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void belowApi30TheWhatsappTabComesFirst() throws IOException {
        // Set before start(), because the tab set is chosen when the activity is created.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        statuses.mkdirs();
        // A single empty file, so the Whatsapp grid is expected to show exactly one item.
        new File(statuses, "a.jpg").createNewFile();

        SatatusSaverActivity activity = start();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Whatsapp", tabs.getTabAt(0).getText().toString());
        PhotoFragment whatsapp = (PhotoFragment) page(activity, 0);
        RecyclerView grid = whatsapp.getView().findViewById(R.id.recycleWhatsapp);
        assertEquals(1, grid.getAdapter().getItemCount());
        assertTrue(page(activity, 2) instanceof InstagramDownloadFragment);
    }
}
