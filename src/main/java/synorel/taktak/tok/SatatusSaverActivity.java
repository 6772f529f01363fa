/*
 * A full-screen activity that puts a tab strip over a ViewPager of fragments and requests an
 * adaptive banner and an interstitial when it is created. Which pages appear depends on the API
 * level. On Android 11 (R) and above, a two-page adapter shows FaceBook and Instagram. Below that,
 * a three-page adapter puts a Whatsapp page first. Each adapter records live fragments by position
 * in a SparseArray: instantiateItem fills it and destroyItem empties it, so getRegisteredFragment
 * returns the fragment now attached at a page.
 */
package synorel.taktak.tok;

import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import synorel.taktak.tok.FaceBookModule.FacebookPhotoFragment;
import synorel.taktak.tok.InstaModule.Fragment.InstagramDownloadFragment;
import synorel.taktak.tok.Whps_Module.PhotoFragment;

public class SatatusSaverActivity extends AppCompatActivity {
    public TabLayout tabs;
    public ViewPager viewpager;
    public ImageView img_OpenMenu;
    public LinearLayout llbanners;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_satatus_saver);

        llbanners = findViewById(R.id.llbanners);
        // The banner container is looked up only after setContentView. Any earlier, findViewById
        // would return null.
        AdsManager.AdmobAdaptiveBanner(SatatusSaverActivity.this, llbanners);

        AdsManager.showInterstialAds(this);

        tabs = findViewById(R.id.tabs);
        viewpager = findViewById(R.id.viewpager);

        img_OpenMenu = findViewById(R.id.img_OpenMenu);
        img_OpenMenu.setOnClickListener(new MenuClickListener(SatatusSaverActivity.this));

        // For example, a device on API 29 takes the else branch and gets three tabs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            tabs.addTab(tabs.newTab().setText("FaceBook"));
            tabs.addTab(tabs.newTab().setText("Instagram"));
            // The pager is linked before it has an adapter, so the later setAdapter call makes
            // TabLayout rebuild its tabs from the adapter's getPageTitle. Keep the adapter's
            // titles in the same order as these labels.
            tabs.setupWithViewPager(viewpager);
            viewpager.setAdapter(new SatatusSaverActivity.TwoTabPagerAdapter(getSupportFragmentManager()));
        } else {
            tabs.addTab(tabs.newTab().setText("Whatsapp"));
            tabs.addTab(tabs.newTab().setText("FaceBook"));
            tabs.addTab(tabs.newTab().setText("Instagram"));
            tabs.setupWithViewPager(viewpager);
            viewpager.setAdapter(new SatatusSaverActivity.ThreeTabPagerAdapter(getSupportFragmentManager()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // This is reapplied on every resume because the flags can be cleared while the
            // activity is away. In sticky mode, a swipe shows the bars only briefly.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Positions 0 to 2 map to Whatsapp, FaceBook and Instagram in the same order as
     * mFragmentTitleList. getCount must match the list size, or getPageTitle would index past its
     * end.
     */
    class ThreeTabPagerAdapter extends FragmentPagerAdapter {
        public SparseArray<Fragment> registeredFragments = new SparseArray<>();
        public List<String> mFragmentTitleList = new ArrayList<>();

        public ThreeTabPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentTitleList.add("Whatsapp");
            mFragmentTitleList.add("FaceBook");
            mFragmentTitleList.add("Instagram");
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls getItem only when no fragment for that position is
            // already held by the FragmentManager, so a new fragment is not built on every page
            // change.
            switch (position) {
                case 0:
                    return new PhotoFragment();
                case 1:
                    return new FacebookPhotoFragment();
                case 2:
                    return new InstagramDownloadFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed before super detaches the fragment, so after that
            // getRegisteredFragment returns null for this page.
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the fragment that the FragmentManager still holds or a new one
            // from getItem. Recording that returned instance keeps the map pointing at the
            // fragment actually shown.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }

    /**
     * Uses the same registry scheme as the three-page adapter. Positions 0 and 1 map to FaceBook
     * and Instagram, and getCount's value of 2 matches the two titles.
     */
    class TwoTabPagerAdapter extends FragmentPagerAdapter {
        public SparseArray<Fragment> registeredFragments = new SparseArray<>();
        public List<String> mFragmentTitleList = new ArrayList<>();

        public TwoTabPagerAdapter(FragmentManager fm) {
            super(fm);
            mFragmentTitleList.add("FaceBook");
            mFragmentTitleList.add("Instagram");
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new FacebookPhotoFragment();
                case 1:
                    return new InstagramDownloadFragment();
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            registeredFragments.remove(position);
            super.destroyItem(container, position, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            registeredFragments.put(position, fragment);
            return fragment;
        }

        public Fragment getRegisteredFragment(int position) {
            return registeredFragments.get(position);
        }
    }
}
