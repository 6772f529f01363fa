/*
 * Reads every file in the app's WDownload folder on external storage into the static creationList,
 * sorts it newest first with NewestFirstComparator, and shows it in a two-column grid through
 * StatusAdapter, or shows the rlNoMedia panel when nothing is found. getImages runs on each
 * onResume, so coming back to this tab picks up new downloads. The list and adapter are static so
 * the preview activity can refill the list and notify the adapter, and PhotoFragment reads the
 * list to mark statuses already saved.
 */
package synorel.taktak.tok.Whps_Module;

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
import java.util.Collections;

import synorel.taktak.tok.R;

public class CreationFragment extends Fragment {

    public RecyclerView recycleWhatsapp;


    public LinearLayout rlNoMedia;


    /**
     * Shared with PhotoFragment, the preview activity and the main activity, which all read or
     * rebuild it.
     */
    public static ArrayList<DownloadItem> creationList = new ArrayList<>();
    /**
     * Assigned only on a resume that finds files; otherwise it keeps the previous adapter, or
     * stays null.
     */
    public static StatusAdapter mAdapter;

    private void sortCreation() {
    }

    public void getImages() {
        // Cleared first so repeated resumes never stack duplicate entries.
        creationList.clear();
        // "mounted" is the value of Environment.MEDIA_MOUNTED; any other state shows a toast and
        // leaves the list empty.
        if (!Environment.getExternalStorageState().equals("mounted")) {
            Toast.makeText(getActivity(), getResources().getString(R.string.sdcard_not_found), Toast.LENGTH_LONG).show();
        } else {
            File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + "" + getResources().getString(R.string.app_name) + "/WDownload/");
            if (file.isDirectory()) {
                File[] listFile = file.listFiles();
                try {
                    // If listFiles returns null, this loop throws and the catch only prints the
                    // message, so the list stays empty.
                    for (File file1 : listFile) {
                        creationList.add(new DownloadItem(file1.getAbsolutePath(),true));
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage());
                }
                // Example: files modified at times 500 and 300 end up in the order 500, 300.
                Collections.sort(creationList, new NewestFirstComparator(this));
            }
        }
    }

    public CreationFragment() {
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
        if (creationList.size() > 0) {
            mAdapter = new StatusAdapter(getContext(), creationList);


            RecyclerView.LayoutManager mLayoutManager = new CustomGridlayoutManager( getContext(), 2);
            recycleWhatsapp.setLayoutManager(mLayoutManager);


            recycleWhatsapp.setItemAnimator(new DefaultItemAnimator());
            recycleWhatsapp.setAdapter(mAdapter);
            this.rlNoMedia.setVisibility(View.GONE);
            this.recycleWhatsapp.setVisibility(View.VISIBLE);


            sortCreation();
        } else {
            this.rlNoMedia.setVisibility(View.VISIBLE);
            this.recycleWhatsapp.setVisibility(View.GONE);
        }
    }
}
