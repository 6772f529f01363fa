/*
 * Hosts the status-saver tabs: on first creation it adds a PhotoFragment into R.id.frame, then
 * fills CreationFragment.creationList from the WDownload folder, sorted with
 * ModifiedDateComparator, so the photo tab can mark statuses already saved. Tab, menu and back
 * clicks are handed to small listener classes that receive this activity. A static field keeps the
 * latest instance for other code.
 */
package synorel.taktak.tok.Whps_Module;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.io.File;
import java.util.Collections;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.R;

public class WhtsMF_WhatsappMainActivity extends AppCompatActivity {
    public ImageView img_back,img_OpenMenu;
    public LinearLayout ll_Photos,ll_Videos,ll_Download;
    public View vw_photo,vw_video,vw_creation;
    public FragmentManager fm;

    public Fragment active;
    /**
     * Static reference to the latest instance. It is set in onCreate and cleared in onDestroy.
     */
    public static Activity activity;

    /**
     * Same scan as CreationFragment.getImages, but an unmounted card leaves the list empty without
     * a toast.
     */
    public void getImages() {
        CreationFragment.creationList.clear();
        if (!Environment.getExternalStorageState().equals("mounted")){
        }else{
            File file = new File(Environment.getExternalStorageDirectory().toString()+"/"+""+getResources().getString(R.string.app_name)+"/WDownload/");
            if(file.isDirectory()) {
                File[] listFile = file.listFiles();
                // A null listFiles result makes this loop throw; the catch prints it and the list
                // stays empty.
                try{ for (File file1 : listFile) {
                    CreationFragment.creationList.add(new DownloadItem(file1.getAbsolutePath(), true));
                }}  catch (Exception e) {
                    System.out.println(e.getMessage());
                }
            }
            // The sort runs whenever storage is mounted, even when the folder is missing and the
            // list is empty.
            Collections.sort(CreationFragment.creationList, new ModifiedDateComparator(this));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and later the window may lay out beyond screen limits, and the attributes'
            // cutout mode is set to short edges.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        setContentView(R.layout.mbitf_activity_whatsapp_main);
        activity=this;




        AdsManager.AdmobAdaptiveBanner(this, (LinearLayout) findViewById(R.id.llBanner));



        ll_Photos=findViewById(R.id.ll_Photos);
        ll_Videos=findViewById(R.id.ll_Videos);
        ll_Download=findViewById(R.id.ll_Download);
        vw_photo=findViewById(R.id.vw_photo);
        vw_video=findViewById(R.id.vw_video);
        vw_creation=findViewById(R.id.vw_creation);

        fm=getSupportFragmentManager();
        try{
            FragmentTransaction transaction = fm.beginTransaction();

            PhotoFragment photoFragment = new PhotoFragment();
            // A recreated activity gets its fragments back from the saved state.
            if (savedInstanceState == null) transaction.add(R.id.frame, photoFragment);
            transaction.commit();
        }catch (Exception e){}
        // commit is asynchronous, so the fragment resumes after this fills creationList, in time
        // for PhotoFragment to read it.
        getImages();
        img_OpenMenu=findViewById(R.id.img_OpenMenu);


        img_OpenMenu.setOnClickListener(new EmptyClickListener(this));
        ll_Photos.setOnClickListener(new PhotoTabClickListener(this));
        ll_Videos.setOnClickListener(new VideoTabClickListener(this));
        ll_Download.setOnClickListener(new CreationTabClickListener(this));
        findViewById(R.id.img_back).setOnClickListener(new BackClickListener(this));
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onResume() {
        super.onResume();

        try {
            // Sticky immersive mode with the navigation bar hidden, set again on every resume.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared only when this instance is still the stored one, because a newer instance may
        // have replaced it in its onCreate.
        if (activity == this) {
            activity = null;
        }
    }
}
