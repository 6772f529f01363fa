/*
 * Fills the main menu. Each entry gets a click listener that either starts its own activity, shows
 * a fragment in `R.id.MainMenuFragment`, opens chat, or opens the profile. It also builds the
 * backend base URL from a system property, and other URLs are made from that base.
 */
package synorel.taktak.tok.DetailMainMenu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.FaceBookModule.FBF_FaceBookMainActivity;
import synorel.taktak.tok.InstaModule.kInstaMainActivity;
import synorel.taktak.tok.DetailChatpart.OpenChatClickListener;
import synorel.taktak.tok.DetailWatchVideo.DetailWatchVideosActivity;
import synorel.taktak.tok.DetailVideoRecord.DetailGallerySelectedVideo.DetailGallerySelectedVideoActivity;
import synorel.taktak.tok.DetailDiscoverVideo.DiscoverVideoFragment;
import synorel.taktak.tok.R;
import synorel.taktak.tok.SatatusSaverActivity;
import synorel.taktak.tok.Whps_Module.WhtsMF_WhatsStatusSaverActivity;
import synorel.taktak.tok.Whps_Module.WhtsMF_WhatsappMainActivity;

/**
 * The main menu: one entry for each part of the app, and the container R.id.MainMenuFragment that
 * the parts' fragments open in.
 */
public class DetailMainMenuActivity extends AppCompatActivity {

    /**
     * The system property that points the app at its backend; this machine by default.
     */
    public static final String BACKEND_PROPERTY = "tok.backend";

    /**
     * Base URL of the app's backend, ending in "/".
     */
    public static String MainVshotUrl() {
        // When the property is unset, the local default is used.
        String url = System.getProperty(BACKEND_PROPERTY, "http://127.0.0.1:8090/");
        // Appends a slash when one is missing, so a configured base without a trailing "/" and one
        // with it give the same URLs.
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * The base always ends in "/", so joining "api/uploadVideo" gives exactly one slash between
     * the two parts.
     */
    public static String suploadVideo() {
        return MainVshotUrl() + "api/uploadVideo";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_main_menu);
        AdsManager.errorAdmobload(this);
        // Home, post, status saver, the WhatsApp entries, Facebook and Instagram each open as a
        // separate activity started from this menu.
        findViewById(R.id.menu_home).setOnClickListener(new StartActivityClickListener(this, DetailWatchVideosActivity.class));
        // Discover replaces the content of the menu's own container instead of starting a new
        // screen.
        findViewById(R.id.menu_discover).setOnClickListener(new ShowFragmentClickListener(this, DiscoverVideoFragment.class));
        findViewById(R.id.menu_post).setOnClickListener(new StartActivityClickListener(this, DetailGallerySelectedVideoActivity.class));
        findViewById(R.id.menu_chat).setOnClickListener(new OpenChatClickListener(this));
        // Profile depends on sign-in state, which the listener checks at tap time, not here.
        findViewById(R.id.menu_profile).setOnClickListener(new ProfileEntryClickListener(this));
        findViewById(R.id.menu_status_saver).setOnClickListener(new StartActivityClickListener(this, SatatusSaverActivity.class));
        findViewById(R.id.menu_whatsapp_saver).setOnClickListener(new StartActivityClickListener(this, WhtsMF_WhatsStatusSaverActivity.class));
        findViewById(R.id.menu_whatsapp).setOnClickListener(new StartActivityClickListener(this, WhtsMF_WhatsappMainActivity.class));
        findViewById(R.id.menu_facebook).setOnClickListener(new StartActivityClickListener(this, FBF_FaceBookMainActivity.class));
        findViewById(R.id.menu_instagram).setOnClickListener(new StartActivityClickListener(this, kInstaMainActivity.class));
    }
}
