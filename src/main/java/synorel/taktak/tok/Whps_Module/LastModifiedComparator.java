/*
 * Compares two DownloadItems by reading File.lastModified for each path, and the larger time sorts
 * earlier.
 */
package synorel.taktak.tok.Whps_Module;

import java.io.File;
import java.util.Comparator;

/** Orders items newest first by file modification time. */
public class LastModifiedComparator implements Comparator<DownloadItem> {
    public final DownloadRunnable runnable;

    public LastModifiedComparator(DownloadRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public int compare(DownloadItem f1, DownloadItem f2) {
        File file1 = new File(f1.getPath());
        File file2 = new File(f2.getPath());
        if (file1.lastModified() > file2.lastModified()) {
            return -1;
        }
        if (file1.lastModified() < file2.lastModified()) {
            return 1;
        }
        // Equal times compare as equal, including two paths that both report 0 because the files
        // do not exist, and Collections.sort keeps such items in their existing order.
        return 0;
    }
}
