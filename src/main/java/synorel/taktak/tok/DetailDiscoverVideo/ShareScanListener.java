/*
 * Runs after the media scanner has indexed a downloaded video and opens the system share chooser
 * for it.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener {

    public final DownloadCompleteListener downloadListener;

    public ShareScanListener(DownloadCompleteListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("jijiji", "Scanned " + path + ":");
        Log.d("jijiji", "-> uri=" + uri);
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/mp4");
        // The scanner's content URI is shared rather than the raw path; the scanner passes null
        // here when the scan failed.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey this is the video Share");
        // The app link from the download listener goes in as the shared text.
        shareIntent.putExtra(Intent.EXTRA_TEXT, downloadListener.applink);
        downloadListener.context.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
