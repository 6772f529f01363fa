/*
 * Hosts a three-tab pager of photos, videos and creations, and fills CreationFragment's static
 * creationList from the app's WDownload folder on external storage. onCreate sets up the layout,
 * the full-screen window, a banner ad, the pager with its tabs and the back button, then calls
 * getImages. getImages clears the shared list, adds one downloaded DownloadItem for each entry in
 * the folder, and sorts the list once. onResume applies the immersive flags again each time the
 * activity comes back to the front.
 */
package synorel.taktak.tok.Whps_Module;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.util.Collections;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.InstaModule.BaseTitleActivity;
import synorel.taktak.tok.R;

public class WhtsMF_WhatsStatusSaverActivity extends BaseTitleActivity {
    public TabLayout tabLayout;
    public TabPagerAdapter viewPagerAdapter;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbitf_activity_whatsappsaver);

        // Hides the status bar for this window; the flags set in onResume also hide the navigation
        // bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        AdsManager.AdmobAdaptiveBanner(WhtsMF_WhatsStatusSaverActivity.this, (LinearLayout) findViewById(R.id.llBanner));

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tab labels come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        findViewById(R.id.imgBack).setOnClickListener(new FinishClickListener(WhtsMF_WhatsStatusSaverActivity.this));

        // The list is rebuilt only here, so files added while the activity is alive appear only
        // when it is created again.
        getImages();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the newest intent so later getIntent calls return it; this does not reload the
        // file list.
        setIntent(intent);
    }

    public void getImages() {
        // Clearing first stops repeated calls from adding duplicate entries, and leaves the list
        // empty when storage is not mounted.
        CreationFragment.creationList.clear();
        // "mounted" is the value of Environment.MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals("mounted")) {
            File folder = new File(new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/WDownload/").toString());
            if (folder.isDirectory()) {
                File[] fileList = folder.listFiles();
                // listFiles returns null on an I/O error, in which case nothing is added.
                if (fileList != null) {
                    for (File file : fileList) {
                        // Every entry, including subfolders, is added and marked as downloaded.
                        CreationFragment.creationList.add(new DownloadItem(file.getAbsolutePath(), true));
                    }
                }
            }
            // Order comes from NewestFirstFileComparator; the list is sorted once here, not kept sorted
            // on later adds.
            Collections.sort(CreationFragment.creationList, new NewestFirstFileComparator(WhtsMF_WhatsStatusSaverActivity.this));
        }
    }
@Override
    public void onResume() {
        super.onResume();
        try {
            // Set again on every resume, so the navigation bar is hidden once more after the user
            // returns to this screen.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up button goes through onBackPressed, so it closes the screen the same way Back
        // does; the event is still passed to super.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * FragmentPagerAdapter calls getItem only when a page's fragment does not yet exist, so each
     * tab's fragment is created once and then kept.
     */
    public class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return new PhotoFragment();
            } else if (position == 1) {
                return new WhatsAppSaverFragment();
            } else if (position == 2) {
                return new CreationFragment();
            } else {
                // This branch cannot be reached while getCount returns 3.
                return null;
            }
        }


        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles use the same positions as getItem: 0 is photos, 1 is videos and 2 is
            // creations.
            if (position == 0) {
                return getResources().getString(R.string.photos);
            } else if (position == 1) {
                return getResources().getString(R.string.videos);
            } else if (position == 2) {
                return getResources().getString(R.string.creation);
            } else {
                return null;
            }
        }
    }
}
