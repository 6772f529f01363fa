/*
 * Orders DownloadItems newest first by the last-modified time of the file at each item's path;
 * CreationFragment uses it to sort its downloads.
 */
package synorel.taktak.tok.Whps_Module;

import java.io.File;
import java.util.Comparator;

public class NewestFirstComparator implements Comparator<DownloadItem> {
    public final CreationFragment fragment;

    public NewestFirstComparator(CreationFragment fragment) {
        this.fragment = fragment;
    }

    public int compare(DownloadItem downloadItem, DownloadItem downloadItem2) {
        File file = new File(downloadItem.getPath());
        File file2 = new File(downloadItem2.getPath());
        // Example: times 500 and 300 give -1, so the 500 item comes first; a missing file reads as
        // 0 and sorts last.
        if (file.lastModified() > file2.lastModified()) {
            return -1;
        }
        if (file.lastModified() < file2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
