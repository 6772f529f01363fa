/*
 * Shows the video statuses found in the device's status folder as a grid. On each resume,
 * getImages clears and refills the static videoList, flagging a video as downloaded when a file of
 * the same name is in CreationFragment.creationList. onResume then builds a new SavedStatusAdapter
 * over that list, or shows the empty view when nothing was found.
 */
package synorel.taktak.tok.Whps_Module;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import synorel.taktak.tok.R;

public class WhatsAppSaverFragment extends Fragment {
    /**
     * Static, so every instance of this fragment and each adapter it builds share this one list.
     */
    public static ArrayList<DownloadItem> videoList = new ArrayList();
    public SavedStatusAdapter mAdapter;
    public RecyclerView recycleWhatsapp;
    public LinearLayout rlNoMedia;

    private void getImages() {
        videoList.clear();
        // Names of statuses that were already saved
        ArrayList<String> currentImages = new ArrayList();
        int i = 0;
        while (i < CreationFragment.creationList.size()) {
            try {
                currentImages.add(new File(CreationFragment.creationList.get(i).getPath()).getName());
                i++;
            } catch (NullPointerException e2) {
                e2.printStackTrace();
                return;
            }
        }

        if (Environment.getExternalStorageState().equals("mounted")) {
            File folder;
            // Below API level 30 the statuses are read from the folder under the storage root, and
            // from 30 on from the path under Android/media.
            if (Build.VERSION.SDK_INT < 30) {
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses");
            } else {
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
            }
            if (folder.isDirectory()) {
                File[] allFiles = folder.listFiles();
                int a = 0;
                try {
                    while (a < allFiles.length) {
                        String path = allFiles[a].getAbsolutePath();
                        if (path.endsWith(".mp4") || path.endsWith(".mkv") || path.endsWith(".avi") || path.endsWith(".3gp")) {
                            // Matching is by name only: for example, status "x.mp4" counts as
                            // downloaded whenever any saved file is also named "x.mp4".
                            if (currentImages.contains(allFiles[a].getName())) {
                                videoList.add(new DownloadItem(allFiles[a].getAbsolutePath(), true));
                            } else {
                                videoList.add(new DownloadItem(allFiles[a].getAbsolutePath(), false));
                            }
                        }
                        a++;
                    }
                    return;
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                    return;
                }
            }
            // When the folder is not a directory it is created with mkdir, which creates no
            // missing parents, and the list stays empty.
            folder.mkdir();
            return;
        }
        // Reached only when external storage is not mounted.
        Toast.makeText(getActivity(), "Error! No SDCARD Found!", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.mbitf_superfragment_whatsappsaver, container, false);
        this.recycleWhatsapp = (RecyclerView) rootView.findViewById(R.id.recycleWhatsapp);
        this.rlNoMedia = (LinearLayout) rootView.findViewById(R.id.rlNoMedia);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getImages();
        if (videoList.size() > 0) {
            // Every resume that finds at least one video builds a new adapter and layout manager,
            // replacing the previous ones.
            this.mAdapter = new SavedStatusAdapter(getContext(), videoList);
            this.recycleWhatsapp.setLayoutManager(new CustomGridlayoutManager(getContext(), 2));
            this.recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
            this.recycleWhatsapp.setAdapter(this.mAdapter);
            this.rlNoMedia.setVisibility(View.GONE);
            this.recycleWhatsapp.setVisibility(View.VISIBLE);
            return;
        }
        // With no videos the grid is hidden and the empty view is shown, while any earlier adapter
        // stays attached to the hidden grid.
        this.rlNoMedia.setVisibility(View.VISIBLE);
        this.recycleWhatsapp.setVisibility(View.GONE);
    }
}
