/*
 * Comparator that sorts download items by the modification time of the file at each item's path,
 * newest first. kInstaMainActivity uses it to order its creation list.
 */
package synorel.taktak.tok.InstaModule;

import java.io.File;
import java.util.Comparator;

import synorel.taktak.tok.Whps_Module.DownloadItem;

/** Orders download items newest first by file modification time. */
public class LastModifiedComparator implements Comparator<DownloadItem> {

    public final kInstaMainActivity activity;

    public LastModifiedComparator(final kInstaMainActivity activity) {
        this.activity = activity;
    }

    /**
     * The larger lastModified value comes first: an item at 2000 ms against one at 1000 ms returns
     * -1. File.lastModified reports 0 for a missing file, so such items sort last.
     */
    @Override
    public int compare(final DownloadItem F1, final DownloadItem F2) {
        final File fileOne = new File(F1.getPath());
        final File fileSecond = new File(F2.getPath());
        if (fileOne.lastModified() > fileSecond.lastModified()) {
            return -1;
        } else if (fileOne.lastModified() < fileSecond.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
