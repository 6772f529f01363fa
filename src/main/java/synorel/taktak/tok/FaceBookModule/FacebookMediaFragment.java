/*
 * Shows media saved under Download/StatusSaver/Facebook on external storage as a two-column grid.
 * Each onResume rescans that folder into the static creationList and sorts it newest first. It
 * then either shows the no-media layout or builds a new MediaGridAdapter over the list. onResume
 * uses the views found in onCreateView, which the fragment lifecycle runs first.
 */
package synorel.taktak.tok.FaceBookModule;

import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import synorel.taktak.tok.InstaModule.Fragment.MediaGridAdapter;
import synorel.taktak.tok.R;
import synorel.taktak.tok.Whps_Module.CustomGridlayoutManager;
import synorel.taktak.tok.Whps_Module.DownloadItem;

public class FacebookMediaFragment extends Fragment {
    public String mediaPackage = "com.facebook.katana";
    public RecyclerView recycleWhatsapp;
    /**
     * mAdapter and creationList are static, so all instances share them, and each onResume
     * replaces the list contents and the adapter.
     */
    public static MediaGridAdapter mAdapter;
    public LinearLayout rlNoMedia;
    public static ArrayList<DownloadItem> creationList = new ArrayList<>();
    public TextView txt_nodata;

    public void getImages() {
        // Cleared before the storage check, so unmounted storage leaves the list empty; after the
        // toast, onResume shows the no-media layout.
        creationList.clear();
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.sdcard_not_found), Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver/Facebook");
        if (file.isDirectory()) {
            // listFiles gives null for an unreadable folder; the loop then throws, the catch
            // prints it, and the list keeps whatever was added.
            File[] listFiles = file.listFiles();
            try {
                for (File file2 : listFiles) {
                    creationList.add(new DownloadItem(file2.getAbsolutePath(), true));
                }
            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            // Sorting only happens when the folder exists, newest first.
            Collections.sort(creationList, new FacebookDateComparator(this));
        }
    }

    private void sortCreation() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View inflate = layoutInflater.inflate(R.layout.mbitf_frg_whatsappsaver, viewGroup, false);
        recycleWhatsapp = inflate.findViewById(R.id.recycleWhatsapp);
        rlNoMedia = inflate.findViewById(R.id.rlNoMedia);
        txt_nodata = inflate.findViewById(R.id.txt_nodata);
        txt_nodata.setText("Facebook Photos Videos not available currently");
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        getImages();

        // Zero files, a missing folder or unmounted storage all land here and hide the grid.
        if (creationList.size() <= 0) {
            rlNoMedia.setVisibility(View.VISIBLE);
            recycleWhatsapp.setVisibility(View.GONE);
        } else {
            // A fresh adapter and layout manager are set on each resume, so files saved while the
            // fragment was paused appear.
            mAdapter = new MediaGridAdapter(getContext(), creationList, mediaPackage);
            recycleWhatsapp.setLayoutManager(new CustomGridlayoutManager(getContext(), 2));
            recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
            recycleWhatsapp.setAdapter(mAdapter);
            rlNoMedia.setVisibility(View.GONE);
            recycleWhatsapp.setVisibility(View.VISIBLE);
            sortCreation();
        }
    }

}
