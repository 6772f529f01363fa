/*
 * Hosts the link-download screen. onCreate shows a banner, adds a FacebookPhotoFragment to the
 * frame on first creation, and wires the two tabs: ll_Photos swaps in the link-entry fragment and
 * ll_Download swaps in the saved-media list. vw_photo and vw_creation mark which tab is chosen.
 * getImages fills the shared CreationFragment.creationList from a folder on external storage,
 * newest first.
 */
package synorel.taktak.tok.FaceBookModule;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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
import synorel.taktak.tok.R;
import synorel.taktak.tok.Whps_Module.CreationFragment;
import synorel.taktak.tok.Whps_Module.DownloadItem;
import synorel.taktak.tok.Whps_Module.PhotoFragment;
import synorel.taktak.tok.Whps_Module.WhatsAppSaverFragment;

public class FBF_FaceBookMainActivity extends AppCompatActivity {

    /**
     * Set to this in each onCreate, so it refers to the most recently created instance.
     */
    public static Activity activity;
    public LinearLayout ll_Photos, ll_Download, ll_Videos;

    public FragmentManager fm;
    public View vw_photo, vw_creation, vw_video;
    public PhotoFragment whatsPhotoFragment;
    public WhatsAppSaverFragment whatsVideoFragment;
    public CreationFragment whatsCreationFragment;
    public ImageView img_OpenMenu;

    public void getImages() {
        // The shared list is cleared before the storage check, so with storage not mounted it
        // stays empty.
        CreationFragment.creationList.clear();
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/Download/StatusSaver/Insta");
            if (file.isDirectory()) {
                // listFiles returns null when the folder cannot be read; the loop then throws and
                // the catch only prints the message.
                File[] listFiles = file.listFiles();
                try {
                    for (File file2 : listFiles) {
                        CreationFragment.creationList.add(new DownloadItem(file2.getAbsolutePath(), true));
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            // Sorting runs whenever storage is mounted, even if the folder is missing, in which
            // case the list is empty.
            Collections.sort(CreationFragment.creationList, new ActivityDateComparator(this));
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbitf_fb_main);
        activity = this;

        AdsManager.AdmobAdaptiveBanner(this, findViewById(R.id.llBanner));
        Log.e("fdrgyhfhn", " oncreat ");
        ll_Photos = findViewById(R.id.ll_Photos);
        ll_Download = findViewById(R.id.ll_Download);
        vw_photo = findViewById(R.id.vw_photo);
        vw_creation = findViewById(R.id.vw_creation);

        fm = getSupportFragmentManager();
        // The initial photo fragment is added here (a recreated activity gets its fragments back
        // from the saved state); failures are swallowed and the frame stays empty.
        try {
            FragmentTransaction transaction = fm.beginTransaction();
            if (savedInstanceState == null) transaction.add(R.id.frame, new FacebookPhotoFragment());
            transaction.commit();
        } catch (Exception e) {

        }

        img_OpenMenu = findViewById(R.id.img_OpenMenu);
        // The img_OpenMenu click finishes the activity through CloseClickListener.
        img_OpenMenu.setOnClickListener(new CloseClickListener(this));

        ll_Photos.setOnClickListener(new ShowPhotosClickListener(this));
        ll_Download.setOnClickListener(new ShowVideosClickListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // The toolbar home button is handled like the back key.
        if (itemId == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
