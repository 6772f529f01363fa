/*
 * Copies one status file into the app's WDownload folder on external storage and marks that
 * adapter item as downloaded. It then calls MediaFileUtils.broadcastUri with a video or image tag
 * and rebuilds CreationFragment's shared creationList from the folder, newest first. It reads all
 * of its inputs through the DownloadClickListener that posted it. It runs only when the adapter's
 * isOnline reports a connection, and otherwise it shows the check-internet toast.
 */
package synorel.taktak.tok.Whps_Module;

import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.util.Collections;

import synorel.taktak.tok.R;

public class DownloadRunnable implements Runnable {
    public final DownloadClickListener listener;

    public DownloadRunnable(DownloadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (this.listener.adapter.isOnline()) {
            File inputFile = new File(this.listener.movie);
            // The target is <external storage>/<app name>/WDownload/, created together with its
            // parents when missing, and the same path is rebuilt below for the listing.
            File outFile = new File(Environment.getExternalStorageDirectory().toString() + "/" + this.listener.adapter.context.getResources().getString(R.string.app_name) + "/WDownload/");
            if (!outFile.exists()) {
                outFile.mkdirs();
            }
            // The copy keeps the source file name, so saving the same status twice targets the
            // same path.
            String newFilePath = outFile + "/" + inputFile.getName();
            File newFile = new File(newFilePath);
            // The item is flagged, the list rebuilt and the success toast shown only when the copy
            // reports success and the target file exists.
            if (MediaFileUtils.copyFileToOther(inputFile.getAbsolutePath(), newFile.getAbsolutePath()) && newFile.exists()) {
                this.listener.adapter.imageList.get(this.listener.position).setDownload(true);
                this.listener.adapter.notifyDataSetChanged();
                // The tag is chosen by extension: for example "x.mkv" sends "vid" and "x.jpg"
                // sends "img".
                if (newFilePath.endsWith(".mp4") || newFilePath.endsWith(".mkv") || newFilePath.endsWith(".wmv") || newFilePath.endsWith(".3gp")) {
                    MediaFileUtils.broadcastUri(this.listener.adapter.context, newFile, "vid");
                } else {
                    MediaFileUtils.broadcastUri(this.listener.adapter.context, newFile, "img");
                }
                // Rebuild the list of saved files, newest first
                try {
                    CreationFragment.creationList.clear();
                    if (Environment.getExternalStorageState().equals("mounted")) {
                        File file = new File(Environment.getExternalStorageDirectory().toString() + "/" + this.listener.adapter.context.getString(R.string.app_name) + "/WDownload/");
                        if (file.isDirectory()) {
                            File[] allFiles = file.listFiles();
                            // Each file in the folder becomes a DownloadItem that is already
                            // marked as downloaded.
                            for (File add : allFiles) {
                                CreationFragment.creationList.add(new DownloadItem(add.getAbsolutePath(), true));
                            }
                            // Sorts in place by modification time, newest first, so index 0 holds
                            // the most recently modified file.
                            Collections.sort(CreationFragment.creationList, new LastModifiedComparator(this));
                        }
                    } else {
                        Toast.makeText(this.listener.adapter.context, this.listener.adapter.context.getResources().getString(R.string.sdcard_error), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                }
                Toast.makeText(this.listener.adapter.context, "Download Successfully", Toast.LENGTH_SHORT).show();
            }
            // CreationFragment's adapter is refreshed whenever it exists, even when the copy
            // failed.
            if (CreationFragment.mAdapter != null) {
                CreationFragment.mAdapter.notifyDataSetChanged();
            }
            return;
        }
        Toast.makeText(this.listener.adapter.context, this.listener.adapter.context.getResources().getString(R.string.please_check_internet), Toast.LENGTH_SHORT).show();
    }
}
