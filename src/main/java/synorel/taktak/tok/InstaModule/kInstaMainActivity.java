/*
 * Host screen for the Insta section. It loads the layout and a banner ad, shows an
 * InstagramDownloadFragment in the frame on first start, and wires the menu image and two tabs to
 * click handlers that swap fragments and toggle indicator views. On create it also rebuilds the
 * shared static CreationFragment.creationList from the files in the Insta download folder, sorted
 * newest first. The tab handlers read fm, vw_photo and vw_creation directly, so these are assigned
 * in onCreate before the listeners are attached.
 */
package synorel.taktak.tok.InstaModule;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.Collections;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.InstaModule.Fragment.InstagramDownloadFragment;
import synorel.taktak.tok.R;
import synorel.taktak.tok.Whps_Module.CreationFragment;
import synorel.taktak.tok.Whps_Module.DownloadItem;
import synorel.taktak.tok.Whps_Module.PhotoFragment;
import synorel.taktak.tok.Whps_Module.WhatsAppSaverFragment;

public class kInstaMainActivity extends AppCompatActivity {

    public LinearLayout ll_Photos, ll_Download, ll_Videos;
    public View vw_photo, vw_creation, vw_video;
    public FragmentManager fm;
    public androidx.fragment.app.Fragment active;
    public ImageView img_OpenMenu;

    public LinearLayout llbanner;

    public CreationFragment whatsCreationFragment;
    public PhotoFragment whatsPhotoFragment;
    public WhatsAppSaverFragment whatsVideoFragment;

    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static Activity activity;


    /** Fills the creation list with saved Insta downloads, newest first. */
    public void getImages() {
        // The list is static and shared, so it is cleared first; without this, each call would
        // append the same files again.
        CreationFragment.creationList.clear();
        // This compares against the string that Environment.MEDIA_MOUNTED holds. If storage is not
        // mounted, the list stays empty and no sort runs.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download/StatusSaver/Insta");
            if (file.isDirectory()) {
                // listFiles returns null on an I/O error, and the loop then throws; the catch
                // prints it and leaves the list empty.
                File[] files = file.listFiles();
                try {
                    for (File f : files) {
                        CreationFragment.creationList.add(new DownloadItem(f.getAbsolutePath(), true));
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            // The sort runs whenever storage is mounted, even when the folder is missing and the
            // list is empty.
            Collections.sort(CreationFragment.creationList, new LastModifiedComparator(this));
        }
    }

    @Override
    public void onBackPressed() {
       super.onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbitf_insta_main);
        // The banner container is looked up before AdsManager loads an adaptive banner into it.
        llbanner = findViewById(R.id.llBanner);
        activity = this;
        AdsManager.AdmobAdaptiveBanner(this,llbanner);
        ll_Photos = findViewById(R.id.ll_Photos);
        ll_Download = findViewById(R.id.ll_Download);

        // These are the indicator views that the tab listeners show and hide.
        vw_photo = findViewById(R.id.vw_photo);
        vw_creation = findViewById(R.id.vw_creation);


        // fm is kept in a field because the tab listeners start their own transactions on it.
        fm = getSupportFragmentManager();
        try {
            final FragmentTransaction transaction = fm.beginTransaction();
            // The first tab is shown at startup (a recreated activity gets its fragments back from
            // the saved state); a failure is swallowed and leaves the frame empty.
            if (savedInstanceState == null) transaction.add(R.id.frame, new InstagramDownloadFragment());
            transaction.commit();
        } catch (final Exception e) {
        }

        // This runs on every creation, so the shared list reflects the folder's contents at this
        // point.
        getImages();

        img_OpenMenu = findViewById(R.id.img_OpenMenu);

        img_OpenMenu.setOnClickListener(new CloseClickListener(this));
        ll_Photos.setOnClickListener(new PhotoTabClickListener(this));
        ll_Download.setOnClickListener(new CreationTabClickListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The action bar's home button is routed to back handling, and the superclass call still
        // runs afterwards.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


}
