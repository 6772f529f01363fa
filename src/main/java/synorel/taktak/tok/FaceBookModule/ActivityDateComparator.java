/*
 * Compares two DownloadItems by the last-modified time of the file at each item's path, read from
 * disk on every comparison. FBF_FaceBookMainActivity.getImages sorts the shared creation list with
 * it.
 */
package synorel.taktak.tok.FaceBookModule;

import java.io.File;
import java.util.Comparator;

import synorel.taktak.tok.Whps_Module.DownloadItem;

/** Orders downloaded items newest first by file modification time. */
public class ActivityDateComparator implements Comparator<DownloadItem> {
    private final FBF_FaceBookMainActivity activity;

    public ActivityDateComparator(FBF_FaceBookMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(DownloadItem item1, DownloadItem item2) {
        File file1 = new File(item1.getPath());
        File file2 = new File(item2.getPath());
        // With times 2000 and 1000, the first item gets -1 and sorts ahead; a path with no file
        // reads as 0 and sorts last, and equal times return 0.
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        }
        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
