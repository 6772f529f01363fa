/*
 * Shows one family's page: a header filled from the family-info request and three tabs of
 * fragments for that family. onCreate reads the family id from the "mfamilyid" extra, binds the
 * views, asks for the family info if a network is up, and then sets up the pager in every case.
 * FamilyInfoObserver writes straight into the public view fields, so those must be bound before
 * the subscription can reply. Each tab fragment gets the same id under "sFamilyid" when the pager
 * creates it.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.DetailChatpart.RoundCornersImageView;
import synorel.taktak.tok.DetailDiscoverVideo.RetrofitClient;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyMomentFragment;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FamilyVideoFragment;
import synorel.taktak.tok.DetailDiscoverVideo.mainfamily.FeaturedFragment;
import synorel.taktak.tok.R;

public class FamilyRankingActivity extends AppCompatActivity {




    public ViewPager viewpager;
    public TabLayout tabslayout;

    /**
     * Public so that FamilyInfoObserver can set them when the family info arrives.
     */
    public ImageView iv_topic_thumbnail,tvlevel;
    public TextView tvfamilyname,tvmembers,tvdescroption;
    public RoundCornersImageView imgfounder;
    /**
     * txtinternet is the offline notice, shown only when no network is found at creation.
     */
    public TextView txtfounder,txtinternet;
    public LinearLayout llbanner;
    /**
     * This page's family; the pager's fragments read it when they are created.
     */
    public String familyid;

    /**
     * Built in onCreate after familyid is set, because getItem reads that field.
     */
    public RankingPagerAdapter viewPagerAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The fullscreen flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_family_ranking);
        // getExtras() is used without a null check, so the starting Intent must carry extras with
        // "mfamilyid", as both family click listeners provide.
        Bundle bundle = getIntent().getExtras();
        familyid = bundle.getString("mfamilyid");
        // Tapping back finishes this activity through BackClickListener.
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        AdsManager.showInterstialAds(this);

        llbanner = findViewById(R.id.llbanner);
        AdsManager.AdmobAdaptiveBanner(this,llbanner);
        txtinternet = findViewById(R.id.txtinternet);
        tabslayout = findViewById(R.id.tabslayout);
        viewpager = findViewById(R.id.viewpager);
        iv_topic_thumbnail = findViewById(R.id.iv_topic_thumbnail);
        tvlevel = findViewById(R.id.tvlevel);
        tvfamilyname = findViewById(R.id.tvfamilyname);
        tvmembers = findViewById(R.id.tvmembers);
        tvdescroption = findViewById(R.id.tvdescroption);
        imgfounder = findViewById(R.id.imgfounder);
        txtfounder = findViewById(R.id.txtfounder);

        // Checked once at creation; going online later does not request the info again.
        if (isNetworkConnected()) {

            txtinternet.setVisibility(View.GONE);
            // The request runs on the IO scheduler and the reply is delivered on the main thread,
            // where the observer can touch views.
            RetrofitClient.getClient(getApplicationContext())
                    .create(FamilyApi.class)
                    .getFamilyInfo(familyid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new FamilyInfoObserver(this));
        }
        else {
            txtinternet.setVisibility(View.VISIBLE);
        }

        // The pager is set up whether or not the info request was made, so the tabs load even
        // offline.
        viewPagerAdapter = new RankingPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(viewPagerAdapter);
        tabslayout.setupWithViewPager(viewpager);

    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * counts as offline.
     */
    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected());
    }

    public class RankingPagerAdapter extends FragmentPagerAdapter {


        public RankingPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public Fragment getItem(int position) {
            Fragment currFrag = null;
            Bundle args = null;

            if (position == 0) {
                args = new Bundle();
                args.putString("sFamilyid",familyid);
                currFrag = new FamilyVideoFragment();
            } else if (position == 1) {
                args = new Bundle();
                args.putString("sFamilyid",familyid);
                currFrag = new FamilyMomentFragment();
            } else if (position == 2) {

                args = new Bundle();
                args.putString("sFamilyid",familyid);
                currFrag = new FeaturedFragment();
            }
            currFrag.setArguments(args);
            return currFrag;
        }

        @Override
        public int getCount() {
            return 3;// three tabs
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title = null;

            if (position == 0) {

                title = "Hot Moment";
            } else if (position == 1) {

                title = "Latest Moment";
            } else if (position == 2) {

                title = "Featured";
            }

            return title;
        }
    }

}
