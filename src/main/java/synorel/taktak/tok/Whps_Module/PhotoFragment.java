/*
 * Lists the image statuses found in the hidden .Statuses folder into the static photoList and
 * shows them in a two-column grid through SavedStatusAdapter, or the rlNoMedia panel when none are
 * found. Each item's flag is true when a file of the same name already sits in
 * CreationFragment.creationList, so that list must be filled first; the main activity fills it in
 * onCreate. The scan reruns on every onResume. checkForPermission walks a fixed permission list
 * and requests the first missing one.
 */
package synorel.taktak.tok.Whps_Module;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import synorel.taktak.tok.R;

public class PhotoFragment extends Fragment {

    public RecyclerView recycleWhatsapp;
    public SavedStatusAdapter mAdapter;

    public LinearLayout rlNoMedia;

    /**
     * Static, cleared and rebuilt on each getImages call.
     */
    public static ArrayList<DownloadItem> photoList = new ArrayList<>();

    private void getImages() {
        photoList.clear();

        // Only file names are compared, because a status and its downloaded copy live in different
        // folders.
        ArrayList<String> savedNames = new ArrayList<>();
        int index = 0;
        while (index < CreationFragment.creationList.size()) {
            try {
                // A null item or path throws NullPointerException; the method then returns with
                // photoList still empty, so the empty panel shows.
                savedNames.add(new File(CreationFragment.creationList.get(index).getPath()).getName());
                index++;
            } catch (NullPointerException e) {
                e.printStackTrace();
                return;
            }
        }

        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.sdcard_not_found), Toast.LENGTH_LONG).show();
            return;
        }
        // From Android 11 on, WhatsApp keeps its statuses under Android/media
        File file = (Build.VERSION.SDK_INT < 30) ?
                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses") :
                new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        // A missing folder leaves the list empty without a message.
        if (file.isDirectory()) {
            File[] listFile = file.listFiles();
            if (listFile != null) {
                int i = 0;
                while (i < listFile.length) {
                    try {
                        String absolutePath = listFile[i].getAbsolutePath();
                        // The suffix check is case-sensitive: a.jpg is kept, a.JPG and a.mp4 are
                        // skipped.
                        if (absolutePath.endsWith(".jpg") ||
                                absolutePath.endsWith(".jpeg") ||
                                absolutePath.endsWith(".png")) {
                            // Example: with .../WDownload/x.jpg in creationList, the status x.jpg
                            // is added with true, y.png with false.
                            if (savedNames.contains(listFile[i].getName())) {
                                photoList.add(new DownloadItem(listFile[i].getAbsolutePath(), true));
                            } else {
                                photoList.add(new DownloadItem(listFile[i].getAbsolutePath(), false));
                            }
                        }
                        i++;
                    } catch (Exception e2) {
                        // Any exception ends the scan; entries added before it stay in the list.
                        e2.printStackTrace();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Checks permissions in array order and, at the first one not granted, requests only that one
     * with request code 0 and returns false; true comes back only when all are granted. If the
     * compat check throws, the framework check is tried on API 23 and later, and errors there are
     * ignored so the loop goes on.
     */
    public boolean checkForPermission(Activity activity) {
        for (String permission : this.permissions) {
            try {
                if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{permission}, 0);
                    return false;
                }
            } catch (Exception e) {
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                            activity.requestPermissions(new String[]{permission}, 0);
                            return false;
                        }
                    }
                } catch (Exception e2) {
                }
            }
        }
        return true;
    }

    /**
     * Its order decides which permission is requested first.
     */
    public String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    public PhotoFragment() {
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.mbitf_superfragment_whatsappsaver, viewGroup, false);
        this.recycleWhatsapp = (RecyclerView) inflate.findViewById(R.id.recycleWhatsapp);
        this.rlNoMedia = (LinearLayout) inflate.findViewById(R.id.rlNoMedia);
        return inflate;
    }

    public void onResume() {
        super.onResume();
        getImages();
        if (photoList.size() > 0) {
            // A new adapter is built on every resume over the same static list.
            this.mAdapter = new SavedStatusAdapter(getContext(), photoList);


            RecyclerView.LayoutManager mLayoutManager = new CustomGridlayoutManager( getContext(), 2);
            recycleWhatsapp.setLayoutManager(mLayoutManager);


            recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
            recycleWhatsapp.setAdapter(this.mAdapter);
            this.rlNoMedia.setVisibility(View.GONE);
            this.recycleWhatsapp.setVisibility(View.VISIBLE);

        } else {
            this.rlNoMedia.setVisibility(View.VISIBLE);
            this.recycleWhatsapp.setVisibility(View.GONE);
        }
    }
}
