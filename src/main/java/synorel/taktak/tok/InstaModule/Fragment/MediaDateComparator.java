/*
 * Orders downloaded items by the last-modified time of their files, newest first, for sorting the
 * saved-media list.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import java.io.File;
import java.util.Comparator;

import synorel.taktak.tok.Whps_Module.DownloadItem;

public class MediaDateComparator implements Comparator<DownloadItem> {

    public final SavedInstaFragment savedInstaFragment;

    public MediaDateComparator(SavedInstaFragment savedInstaFragment) {
        this.savedInstaFragment = savedInstaFragment;
    }

    // Newest files first
    @Override
    public int compare(DownloadItem o1, DownloadItem o2) {
        File f1 = new File(o1.getPath());
        File f2 = new File(o2.getPath());

        // Comparing the values instead of subtracting them avoids int overflow on large gaps. A
        // missing file reads as 0 and sorts last.
        if (f1.lastModified() > f2.lastModified())
            return -1;
        if (f1.lastModified() < f2.lastModified()) {
            return 1;
        }
        return 0;
    }
}
