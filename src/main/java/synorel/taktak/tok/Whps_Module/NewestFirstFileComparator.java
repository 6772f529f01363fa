/*
 * Same newest-first ordering of DownloadItems by each path's file modification time, built with
 * the status-saver activity instead of a fragment.
 */
package synorel.taktak.tok.Whps_Module;

import java.io.File;
import java.util.Comparator;

public class NewestFirstFileComparator implements Comparator<DownloadItem> {

    public final WhtsMF_WhatsStatusSaverActivity activity;

    public NewestFirstFileComparator(WhtsMF_WhatsStatusSaverActivity activity) {

        this.activity = activity;
    }

    public int compare(DownloadItem downloadItem, DownloadItem downloadItem2) {
        File file1 = new File(downloadItem.getPath());
        File file2 = new File(downloadItem2.getPath());
        // Equal times return 0, so such items keep their relative order under Collections.sort,
        // which is stable.
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        }
        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
