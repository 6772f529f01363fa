/*
 * Orders DownloadItem entries newest first by the last-modified time of the file at each item's
 * path.
 */
package synorel.taktak.tok.Whps_Module;

import java.io.File;
import java.util.Comparator;

public class ModifiedDateComparator implements Comparator<DownloadItem> {
    public ModifiedDateComparator(WhtsMF_WhatsappMainActivity activity) {
    }

    @Override
    public int compare(DownloadItem o1, DownloadItem o2) {
        File file_one = new File(o1.getPath());
        File file_two = new File(o2.getPath());
        // Reversed comparison: times 2000 and 1000 give -1, so the 2000 file comes first; a
        // missing file reports 0 and sorts after files with later times.
        if (file_one.lastModified() > file_two.lastModified()) {
            return -1;
        } else if (file_one.lastModified() < file_two.lastModified()) {
            return 1;
        } else {
            return 0;
        }
    }
}
