/*
 * A media-scan completion callback that does nothing, for use where MediaScannerConnection needs a
 * listener but the result is not used.
 */
package synorel.taktak.tok.Whps_Module;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public ScanCompletedListener() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
    }
}
