/*
 * Compares two DownloadItems by the last-modified time of the file at each item's path, read fresh
 * on every comparison. FacebookMediaFragment.getImages sorts its list with it.
 */
package synorel.taktak.tok.FaceBookModule;

import java.io.File;
import java.util.Comparator;

import synorel.taktak.tok.Whps_Module.DownloadItem;

/** Orders downloaded items newest first by file modification time. */
public class FacebookDateComparator implements Comparator<DownloadItem> {
    private final FacebookMediaFragment fragment;

    public FacebookDateComparator(FacebookMediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(DownloadItem item1, DownloadItem item2) {
        File file1 = new File(item1.getPath());
        File file2 = new File(item2.getPath());
        // For example, 5000 against 3000 returns -1, so the newer file comes first; a path with no
        // file reads as 0 and falls to the end, and equal times give 0.
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        }
        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
