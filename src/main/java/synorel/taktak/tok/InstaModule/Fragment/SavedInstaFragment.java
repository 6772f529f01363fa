/*
 * Shows the files saved in the download folder as a two-column grid. Each onResume rescans the
 * folder into creationList and sorts it newest first with MediaDateComparator. It then either
 * builds a fresh MediaGridAdapter over that list or shows the empty-state view. The list and the
 * adapter are static, so every instance of this fragment shares them.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.annotation.SuppressLint;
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

import synorel.taktak.tok.R;
import synorel.taktak.tok.Whps_Module.CustomGridlayoutManager;
import synorel.taktak.tok.Whps_Module.DownloadItem;

public class SavedInstaFragment extends Fragment {


    /**
     * getImages clears and refills this list on every resume, and the adapter reads the same list
     * object.
     */
    public static ArrayList<DownloadItem> creationList = new ArrayList<DownloadItem>();
    public RecyclerView recycleWhatsapp;
    public static MediaGridAdapter mAdapter;
    public LinearLayout rlNoMedia;
    public TextView txt_nodata;

    public String mediaPackage = "com.instagram.android";

    public SavedInstaFragment() {

    }

    private void sortCreation() {


    }

    public void getImages() {
        // The list is cleared first so that a rescan adds no duplicates. If storage is not
        // mounted, it stays empty.
        creationList.clear();
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            File folder = new File(Environment.getExternalStorageDirectory() + "/Download/StatusSaver/Insta");
            if (folder.isDirectory()) {
                // listFiles returns null when the folder cannot be read. The loop then throws
                // inside the try, the message is printed, and no items are added.
                File[] listFile = folder.listFiles();
                try {
                    for (File file1 : listFile) {
                        creationList.add(
                            new DownloadItem(file1.getAbsolutePath(), true));
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
                // Sorting runs after the try, so any items added before a failure are still
                // ordered.
                Collections.sort(SavedInstaFragment.creationList, new MediaDateComparator(SavedInstaFragment.this));
            }
        } else {
            // Reached only when external storage is not mounted. The grid then falls to its empty
            // state in onResume.
            Toast.makeText(getActivity(), getResources().getString(R.string.sdcard_not_found), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint({"InflateParams"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.mbitf_frg_whatsappsaver, container, false);

        recycleWhatsapp = (RecyclerView) view.findViewById(R.id.recycleWhatsapp);
        rlNoMedia = (LinearLayout) view.findViewById(R.id.rlNoMedia);
        txt_nodata = (TextView) view.findViewById(R.id.txt_nodata);

        txt_nodata.setText("Instagram Photos Videos not available currently");

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        getImages();
        // Each resume creates a new adapter and layout manager instead of notifying the old
        // adapter.
        if (SavedInstaFragment.creationList.size() > 0) {
            SavedInstaFragment.mAdapter = new MediaGridAdapter(getContext(), SavedInstaFragment.creationList, mediaPackage);
            recycleWhatsapp.setLayoutManager(new CustomGridlayoutManager(getContext(), 2));
            recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
            recycleWhatsapp.setAdapter(SavedInstaFragment.mAdapter);
            rlNoMedia.setVisibility(View.GONE);
            recycleWhatsapp.setVisibility(View.VISIBLE);
            sortCreation();
        } else {
            // With no files the grid is hidden, and the empty-state message set in onCreateView is
            // shown.
            rlNoMedia.setVisibility(View.VISIBLE);
            recycleWhatsapp.setVisibility(View.GONE);
        }

    }

}
