/*
 * After the media scanner indexes a downloaded video, builds a send intent carrying the scanned
 * content URI and the download listener's applink. It then opens a share chooser.
 */
package synorel.taktak.tok.DetailWatchVideo;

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
        // Uses the URI from the scanner, which is null if the scan failed, so in that case the
        // chooser opens with no stream attached.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Hey this is the video Share");
        // applink is the text the download listener was built with, sent as the message body.
        shareIntent.putExtra(Intent.EXTRA_TEXT, downloadListener.applink);
        downloadListener.activity.startActivity(Intent.createChooser(shareIntent, "Share"));
    }
}
