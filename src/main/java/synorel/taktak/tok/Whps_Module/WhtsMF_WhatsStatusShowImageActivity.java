/*
 * Shows a swipeable full-screen preview of the DownloadItems passed in the intent, starting at a
 * given index, with a floating action menu to delete, download, repost or hand the item to another
 * app through Set as. Intent extras drive the setup: "array" holds the list, "wposition" the start
 * index and "wtype" whether the download button shows. Pages are built by the inner
 * StatusPreviewAdapter, which loads each path with Glide and marks video files. A successful
 * download rebuilds the static CreationFragment.creationList and notifies its static adapter,
 * which is how the downloads tab learns of new files.
 */
package synorel.taktak.tok.Whps_Module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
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
import synorel.taktak.tok.InstaModule.Fragment.superHackyViewPager;
import synorel.taktak.tok.InstaModule.TouchImageView;
import synorel.taktak.tok.InstaModule.ViewPagerTransformer;
import synorel.taktak.tok.R;

/**
 * Full-screen pager over the status list passed in the intent. currentFile is first set in
 * onCreate from the item at the start position. Delete, download, repost and set-as all act on
 * currentFile.
 */
public class WhtsMF_WhatsStatusShowImageActivity extends BaseTitleActivity {
    public File currentFile;

    /**
     * Static, yet onCreate replaces it with the intent's list, so it holds the list of the most
     * recently created instance.
     */
    public static ArrayList<DownloadItem> WHATSAPP_LIST = new ArrayList<>();
    public Toolbar toolbar;
    public StatusPreviewAdapter adapter;
    public superHackyViewPager viewPager;
    public TextView txtImageName;
    /**
     * Start index from the "wposition" extra, 0 when absent.
     */
    public int pagerPosition = 0;
    public FloatingActionsMenu fabMenu;
    /**
     * From the "wtype" extra; true shows fabDownload, false hides it.
     */
    public boolean isDownload=false;

    /**
     * currentFile must be set before this runs, or getName() throws. onCreate calls it only after
     * reading the list.
     */
    private void bindToolbar() {
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.txtImageName = this.toolbar.findViewById(R.id.tvTooltitle);
        this.txtImageName.setText(this.currentFile.getName());
    }

    public void clickDelete(View view) {
        // Collapsed first so the menu is not left open behind the dialog.
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle("Delete");
        dialogBuilder.setMessage("are_you_sure_you_want_to_delete_this_item");
        dialogBuilder.setIcon(R.drawable.delete_dialg);
        dialogBuilder.setPositiveButton("delete", new DeleteConfirmListener(this));
        dialogBuilder.setNegativeButton(getResources().getString(R.string.cancel), new DismissDialogListener(this));
        dialogBuilder.create().show();
    }

    /**
     * Copies currentFile into <external storage>/<app_name>/WDownload/ under the same name, so
     * downloading the same file twice targets the same path. It then rebuilds
     * CreationFragment.creationList so the downloads tab shows the copy. The copy only runs while
     * a network is reported, otherwise a toast.
     */
    public void clickDownload(View view) {
        if (isOnline()) {
            if (fabMenu.isExpanded()) {
                fabMenu.collapse();
            }

            File srcfile = currentFile;
            File DirFolder = new File(Environment.getExternalStorageDirectory().toString() + "/" + "" + getResources().getString(R.string.app_name) + "/WDownload/");
            // mkdirs creates the app folder and WDownload in one call when either is missing.
            if (!DirFolder.exists()) {
                DirFolder.mkdirs();
            }

            String downlaodPath = DirFolder + "/" + srcfile.getName();
            File dstfile = new File(downlaodPath);
            // Both the copy's reported success and the copy's presence are required; if either
            // fails, nothing more happens and no toast appears.
            if (MediaFileUtils.copyFileToOther(srcfile.getAbsolutePath(), dstfile.getAbsolutePath()) && dstfile.exists()) {
                // Example: a.3gp is announced as "vid", a.png as "img"; the extension list matches
                // the one in onCreate and instantiateItem.
                MediaFileUtils.broadcastUri(this, dstfile, (downlaodPath.endsWith(".mp4") || downlaodPath.endsWith(".mkv") || downlaodPath.endsWith(".wmv") || downlaodPath.endsWith(".3gp")) ? "vid" : "img");
                try {
                    // The list is rebuilt here without sorting, so its order follows listFiles
                    // until CreationFragment sorts it again on its next resume.
                    CreationFragment.creationList.clear();
                    if (!Environment.getExternalStorageState().equals("mounted")) {
                        Toast.makeText(this, getResources().getString(R.string.sdcard_not_found), Toast.LENGTH_LONG).show();
                    } else {
                        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + "" + getString(R.string.app_name) + "/WDownload/");
                        if (file.isDirectory()) {
                            File[] listFile = file.listFiles();
                            for (int i = 0; i < listFile.length; i++) {
                                CreationFragment.creationList.add(new DownloadItem(listFile[i].getAbsolutePath(), true));

                            }
                        }
                        // Null when the downloads tab has never found files, since mAdapter is
                        // only set then.
                        if (CreationFragment.mAdapter != null) {
                            CreationFragment.mAdapter.notifyDataSetChanged();
                        }
                    }

                    // The success toast sits inside the try, so an exception while refreshing
                    // skips it silently.
                    Toast.makeText(this, "Download Successfully", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {

                }
            }
        }
        else {
            Toast.makeText(this, getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public void clickRepost(View view) {
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        // One type string naming both images and videos.
        shareIntent.setType("image/* video/*");
        // FileProvider.getUriForFile throws IllegalArgumentException when the file lies outside
        // the paths configured for this authority.
        Uri photoURI = FileProvider.getUriForFile(this, "synorel.taktak.tok.fileprovider", this.currentFile);
        // Restricting to this package means resolveActivity returns null when that app is not
        // installed, which leads to the toast below.
        shareIntent.setPackage("com.whatsapp");
        shareIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Checking first avoids startActivity throwing ActivityNotFoundException when no app
        // accepts the intent.
        if (shareIntent.resolveActivity(getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, "Share to"));
            return;
        }
        Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }

    /**
     * ACTION_ATTACH_DATA lets the user pick an app to use the image; onCreate hides this button
     * when the start item is a video. Any failure, including a FileProvider error, is only
     * printed.
     */
    public void clickSetas(View view) {
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setDataAndType(FileProvider.getUriForFile(this, "synorel.taktak.tok.fileprovider", this.currentFile), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.putExtra("mimeType", "image/*");
            startActivity(Intent.createChooser(intent, "Set as"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Refills the shared creationList from WDownload, unsorted and with no toast when storage is
     * unmounted.
     */
    public void getImages() {
        CreationFragment.creationList.clear();
        if (!Environment.getExternalStorageState().equals("mounted")) {
        } else {
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + "" + getResources().getString(R.string.app_name) + "/WDownload/");
            if (file.isDirectory()) {
                File[] listFile = file.listFiles();
                for (int i = 0; i < listFile.length; i++) {
                    CreationFragment.creationList.add(new DownloadItem(listFile[i].getAbsolutePath(), true));
                }
            }
        }
    }

    /**
     * True when an active network exists and is connected or connecting; a null NetworkInfo means
     * no network.
     */
    public boolean isOnline() {
        NetworkInfo networkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void onBackPressed() {
        if (fabMenu.isExpanded()) {
            fabMenu.collapse();
        }

        super.onBackPressed();
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.mbitf_activity_wshowimage);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);





            AdsManager.showInterstialAds(this);




            AdsManager.AdmobAdaptiveBanner(this, (LinearLayout) findViewById(R.id.llBanner));





        // The intent must carry extras, or getExtras() returns null and this throws.
        this.pagerPosition = getIntent().getExtras().getInt("wposition", 0);
        this.isDownload=getIntent().getBooleanExtra("wtype", false);
        // The list must have an item at pagerPosition, or the get below throws.
        this.WHATSAPP_LIST = getIntent().getExtras().getParcelableArrayList("array");
        this.currentFile = new File(this.WHATSAPP_LIST.get(this.pagerPosition).getPath());
        bindToolbar();
        if(isDownload){
            findViewById(R.id.fabDownload).setVisibility(View.VISIBLE);

        }else {
            findViewById(R.id.fabDownload).setVisibility(View.GONE);
        }
        // Only the start item's extension decides whether Set as is offered.
        if (WHATSAPP_LIST.get(pagerPosition).getPath().endsWith(".mp4") ||
                WHATSAPP_LIST.get(pagerPosition).getPath().endsWith(".mkv") ||
                WHATSAPP_LIST.get(pagerPosition).getPath().endsWith(".wmv") ||
                WHATSAPP_LIST.get(pagerPosition).getPath().endsWith(".3gp")) {
            findViewById(R.id.fabSetas).setVisibility(View.GONE);
        } else {
            findViewById(R.id.fabSetas).setVisibility(View.VISIBLE);
        }
        // The click handlers and onBackPressed use fabMenu, so it must be found before any of them
        // runs.
        fabMenu = (FloatingActionsMenu) findViewById(R.id.fabMenu);

        this.viewPager = findViewById(R.id.waViewpager);

        this.adapter = new StatusPreviewAdapter(this, this.WHATSAPP_LIST);
        this.viewPager.setAdapter(this.adapter);
        // Called after setAdapter so the start page exists to jump to.
        this.viewPager.setCurrentItem(this.pagerPosition);
        // true draws pages in reverse order for the transformer.
        this.viewPager.setPageTransformer(true, new ViewPagerTransformer(ViewPagerTransformer.TransformType.DEPTH));
        this.viewPager.addOnPageChangeListener(new StatusPageChangeListener(this));
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void onResume() {
        super.onResume();
        try {
            // Hides the navigation bar in sticky immersive mode, reapplied on every resume.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one page per DownloadItem: a zoomable image loaded by Glide, plus a video icon whose
     * click goes to VideoItemClickListener with the page's position.
     */
    public class StatusPreviewAdapter extends PagerAdapter {
        public final WhtsMF_WhatsStatusShowImageActivity activity = WhtsMF_WhatsStatusShowImageActivity.this;
        public Context context;
        public ArrayList<DownloadItem> IMAGES;
        public LayoutInflater inflater;
        public int pos = 0;

        public StatusPreviewAdapter(Context context, ArrayList<DownloadItem> list) {
            this.context = context;
            this.IMAGES = list;
            this.inflater = LayoutInflater.from(context);
        }

        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Swaps the backing list and notifies the pager, which then rebuilds its pages from the
         * new list.
         */
        public void filterNewData(ArrayList<DownloadItem> list) {
            this.IMAGES = list;
            notifyDataSetChanged();
        }

        public int getCount() {
            return this.IMAGES.size();
        }

        // POSITION_NONE, so every page is rebuilt on notifyDataSetChanged
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = this.inflater.inflate(R.layout.mbitf_item_slide_pager, container, false);
            TouchImageView imageView = itemView.findViewById(R.id.image);
            ImageView videoIcon = itemView.findViewById(R.id.ivVideo);
            if (this.IMAGES.get(position).getPath().endsWith(".mp4") ||
                    this.IMAGES.get(position).getPath().endsWith(".mkv") ||
                    this.IMAGES.get(position).getPath().endsWith(".wmv") ||
                    this.IMAGES.get(position).getPath().endsWith(".3gp")) {
                videoIcon.setVisibility(View.VISIBLE);
            } else {
                videoIcon.setVisibility(View.GONE);
            }
            // The context must be an Activity for this cast; once it is finishing the image load
            // is skipped and the page stays blank.
            if (!((Activity) this.context).isFinishing()) {
                // override(800, 800) caps the decoded size, keeping large files light in memory.
                Glide.with(this.context).load(this.IMAGES.get(position).getPath()).override(800, 800).into(imageView);
            }
            videoIcon.setOnClickListener(new VideoItemClickListener(this, position));
            // Index 0 puts the new page at the bottom of the container's child order.
            container.addView(itemView, 0);
            itemView.setTag(position);
            return itemView;
        }

        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity of view and key
            // decides the match.
            return view.equals(object);
        }

        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }

        /**
         * Returning null keeps no adapter state across recreation; restoreState above does nothing
         * either.
         */
        public Parcelable saveState() {
            return null;
        }
    }
}
