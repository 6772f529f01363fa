/*
 * A full-screen pager for browsing a list of DownloadItem media, started at a chosen position,
 * with a floating action menu to share, set as, copy to the app's download folder, or delete.
 * onCreate reads the list, start position, download flag and target package from the launching
 * intent; it then sets currentFile and the toolbar title from the item at that position. Only
 * after that does it build the pager. ImagePagerAdapter inflates one page per item, loads it with
 * Glide and shows a play icon for video extensions. Each action handler works on currentFile, and
 * downloading also rebuilds the static CreationFragment.creationList from the folder.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.getbase.floatingactionbutton.FloatingActionsMenu;

import java.io.File;
import java.util.ArrayList;

import synorel.taktak.tok.AdsManager;
import synorel.taktak.tok.InstaModule.BaseTitleActivity;
import synorel.taktak.tok.InstaModule.ViewPagerTransformer;
import synorel.taktak.tok.InstaModule.TouchImageView;
import synorel.taktak.tok.R;
import synorel.taktak.tok.Whps_Module.CreationFragment;
import synorel.taktak.tok.Whps_Module.DownloadItem;
import synorel.taktak.tok.Whps_Module.MediaFileUtils;

public class IMF_ShowImageActivity extends BaseTitleActivity  {
    public int pagerPosition = 0;
    /**
     * Static, so it is shared by every instance; onCreate replaces it with the list from the
     * intent, so it holds whatever the latest launch passed in.
     */
    public static ArrayList<DownloadItem> WHATSAPP_LIST = new ArrayList<>();
    public superHackyViewPager viewPager;
    public ImagePagerAdapter adapter;
    public Toolbar toolbar;
    public TextView txtImageName;
    /**
     * Every action handler (share, set as, download) works on this file; onCreate sets it from the
     * item at pagerPosition.
     */
    public File currentFile;
    public FloatingActionsMenu fabMenu;
    /**
     * Taken from the "wtype" extra and only controls whether the download button is shown;
     * OpenImageRunnable always sends false, so that path hides it.
     */
    public boolean isDownload = false;
    /**
     * Package that clickRepost restricts its share intent to; it comes from the "socialPackage"
     * extra.
     */
    public String socialPackage = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbitf_activity_wshowimage);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AdsManager.showInterstialAds(this);
        AdsManager.AdmobAdaptiveBanner(this, (LinearLayout) findViewById(R.id.llBanner));

        // The keys match what OpenImageRunnable writes: "array" for the list, "wposition" for the
        // start index (0 when absent), "wtype" and "socialPackage".
        Bundle b = getIntent().getExtras();
        pagerPosition = b.getInt("wposition", 0);
        isDownload = getIntent().getBooleanExtra("wtype", false);
        WHATSAPP_LIST = b.getParcelableArrayList("array");
        socialPackage = getIntent().getStringExtra("socialPackage");
        // The start index picks the item, so for example a wposition of 3 selects the fourth entry
        // of the list.
        currentFile = new File(WHATSAPP_LIST.get(pagerPosition).getPath());

        // Must run after currentFile is set, because the toolbar title is that file's name.
        bindToolbar();
        if(isDownload) {
            findViewById(R.id.fabDownload).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.fabDownload).setVisibility(View.GONE);
        }
        String path = WHATSAPP_LIST.get(pagerPosition).getPath();
        // A path such as "clip.mp4" hides the set-as button, since clickSetas always sends an
        // image MIME type; "photo.jpg" keeps it visible.
        if(path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv") || path.endsWith(".3gp")) {
            findViewById(R.id.fabSetas).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fabSetas).setVisibility(View.VISIBLE);
        }

        fabMenu = (FloatingActionsMenu) findViewById(R.id.fabMenu);

        viewPager = (superHackyViewPager)findViewById(R.id.waViewpager);
        adapter = new ImagePagerAdapter(this, WHATSAPP_LIST);
        viewPager.setAdapter(adapter);
        // The adapter is set first because the pager has no pages to move to before that.
        viewPager.setCurrentItem(pagerPosition);
        // Passing true draws pages in reverse order, so the depth transform layers them correctly.
        viewPager.setPageTransformer(true, new ViewPagerTransformer(ViewPagerTransformer.TransformType.DEPTH));
        viewPager.addOnPageChangeListener(new ShowImagePageListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
        // Applied on every resume so the immersive, navigation-hidden mode is restored each time
        // the activity returns to the foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // An open action menu is collapsed before the normal back handling runs, and that handling
        // still follows in the same press.
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }
        super.onBackPressed();
    }

    private void bindToolbar(){
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        txtImageName = (TextView)toolbar.findViewById(R.id.tvTooltitle);
        txtImageName.setText(currentFile.getName());

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow is routed through onBackPressed, so it behaves like the back key,
        // including collapsing the menu.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A null active network counts as offline; a connection that is still being set up counts
        // as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void clickRepost(View view) {
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }
        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("image/* video/*");
        Uri uri = null;
        // From API 24 on, a content URI is built through this app's FileProvider authority
        // (package name plus ".fileprovider"). Older versions use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", currentFile);
        } else {
            uri = Uri.fromFile(currentFile);
        }
        // Only activities in socialPackage can receive the share, and the read-URI grant lets them
        // open the content URI.
        shareIntent.setPackage(socialPackage);
        shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Log.e("IIII","Repost URI : "+uri);
        // When socialPackage has no matching activity, the toast wording is chosen by comparing
        // the package to one fixed package string; any other package gets the second message.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, "Share to"));
        } else {
            if(socialPackage.equalsIgnoreCase("com.instagram.android")) {
                Toast.makeText(getApplicationContext(), "Please Install Instagram", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(), "Please Install Facebook", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void clickSetas(View view) {
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }
        try {
                // ACTION_ATTACH_DATA with an image URI asks other apps to use the picture, for
                // example as wallpaper or a contact photo.
                Intent i = new Intent(Intent.ACTION_ATTACH_DATA);
                i.addCategory(Intent.CATEGORY_DEFAULT);
                    // Any exception from starting the chooser is caught and only logged.
                    i.setDataAndType(FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", currentFile), "image/*");
                    i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                i.putExtra("mimeType", "image/*");
                startActivity(Intent.createChooser(i, "Set as"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clickDownload(View view) {
        // The copy only runs when isOnline reports a network; otherwise a toast is shown and
        // nothing is written.
        if(isOnline()){
            if (fabMenu.isExpanded()) {
                fabMenu.collapse();
            }


                File imageFile = currentFile;
                //Create folder on SDCard
                File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name) + "/WDownload/");
                if (!file.exists()) {
                    file.mkdirs();
                }

                // File drops the trailing slash when converted to a string, so an app name "Foo"
                // and file "a.jpg" give ".../Foo/WDownload/a.jpg". A file with the same name is
                // copied over that path.
                String path = file + "/" + imageFile.getName();

                File file1 = new File(path);
                boolean isSaved = MediaFileUtils.copyFileToOther(imageFile.getAbsolutePath(), file1.getAbsolutePath());

                // The media-scanner broadcast and list refresh only happen when the copy reports
                // success and the target file exists.
                if(isSaved && file1.exists()) {
                    // The extension picks the media kind passed on: "vid" for .mp4, .mkv, .wmv or
                    // .3gp, and "img" for anything else.
                    MediaFileUtils.broadcastUri(this, file1, (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv") || path.endsWith(".3gp")) ? "vid" : "img");
                    try {
                        // The shared list is cleared and refilled from the folder listing rather
                        // than appended to, so it mirrors the folder's current contents. The
                        // fragment's adapter is notified only if it has been created.
                        CreationFragment.creationList.clear();
                        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                            Toast.makeText(this, getResources().getString(R.string.sdcard_not_found), Toast.LENGTH_LONG).show();
                        } else {
                            File fSDcard = new File(Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/WDownload/");
                            if (fSDcard.isDirectory()) {
                                File[]listFile = fSDcard.listFiles();
                                for(int i =0;i<listFile.length;i++){
                                    CreationFragment.creationList.add(new DownloadItem(listFile[i].getAbsolutePath(), true));
                                }
                            }
                            if (CreationFragment.mAdapter != null)
                                CreationFragment.mAdapter.notifyDataSetChanged();
                        }
                        // Shown only when the refresh above completes without throwing; an
                        // exception skips the toast silently.
                        Toast.makeText(this, "Download Successfully", Toast.LENGTH_SHORT).show();

                    } catch (Exception e) {
                    }
                }

        } else {
            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does the same folder rescan as clickDownload into CreationFragment.creationList, but without
     * notifying its adapter.
     */
    public void getImages() {
        CreationFragment.creationList.clear();
        File fSDcard;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            fSDcard = new File(Environment.getExternalStorageDirectory().toString() + "/" +getResources().getString(R.string.app_name)+ "/WDownload/");
            if (fSDcard.isDirectory()) {
                File[]listFile = fSDcard.listFiles();
                for(int i =0;i<listFile.length;i++){
                    CreationFragment.creationList.add(new DownloadItem( listFile[i].getAbsolutePath(), true));
                }
            }
        }
    }



    /**
     * Only asks for confirmation here; the positive button hands off to DeleteImageListener and
     * the negative one to DismissDialogListener.
     */
    public void clickDelete(View view) {
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                this);

        // set title
        alertDialogBuilder.setTitle("Delete");

        // set dialog message
        alertDialogBuilder
                .setMessage(
                "are_you_sure_you_want_to_delete_this_item")
                .setIcon(R.drawable.delete_dialg)
                .setPositiveButton("delete", new DeleteImageListener(this))
                .setNegativeButton(getResources().getString(R.string.cancel),new DismissDialogListener(this));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Each page's key object is its inflated view, which is why destroyItem removes that object
     * and isViewFromObject compares with equals.
     */
    public class ImagePagerAdapter extends PagerAdapter {
        public int pos = 0;
        public Context context;
        public ArrayList<DownloadItem> IMAGES;
        public LayoutInflater inflater;

        public ImagePagerAdapter(Context context, ArrayList<DownloadItem> list) {
            this.context = context;
            IMAGES = list;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Swaps the list reference and notifies the pager; because getItemPosition returns
         * POSITION_NONE, every page is rebuilt from the new list.
         */
        public void filterNewData(ArrayList<DownloadItem> list) {
            IMAGES = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return IMAGES.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // forces every page to be recreated on notifyDataSetChanged()
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is inflated without attaching it, then added to the container by hand
            // below, as PagerAdapter expects.
            View itemView = inflater.inflate(R.layout.mbitf_item_slide_pager, container, false);
            TouchImageView imageView = (TouchImageView) itemView.findViewById(R.id.image);
            ImageView videoIcon = (ImageView) itemView.findViewById(R.id.ivVideo);
            String path = IMAGES.get(position).getPath();
            if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".wmv") || path.endsWith(".3gp")) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            // The image load is skipped once the activity is finishing, since Glide cannot start a
            // load for a destroyed activity.
            if (!((Activity) context).isFinishing()) {
                // Decoding is capped to an 800 by 800 pixel box to limit memory for large photos.
                Glide.with(context).load(IMAGES.get(position).getPath()).override(800, 800).into(imageView);
            }
            // The play icon opens the video through OpenVideoListener, which gets this adapter and
            // the page position.
            videoIcon.setOnClickListener(new OpenVideoListener(this, position));
            container.addView(itemView, 0);
            // The tag stores the page's index so the view can later be matched to its position.
            itemView.setTag(position);
            return itemView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }

}
