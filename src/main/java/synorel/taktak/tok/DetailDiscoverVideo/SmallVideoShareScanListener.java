/*
 * Opens a share sheet for a downloaded video once the media scanner has indexed it.
 */
package synorel.taktak.tok.DetailDiscoverVideo;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

import synorel.taktak.tok.DetailCommonClass.AppConfig;

public class SmallVideoShareScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final DownloadCallback downloadCallback;

    public SmallVideoShareScanListener(DownloadCallback downloadCallback) {
        this.downloadCallback = downloadCallback;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Log.d("jijiji", "Scanned " + path + ":");
        Log.d("jijiji", "-> uri=" + uri);
        // The intent sends the scanned content uri as an mp4 stream, with a subject and the
        // download's app link as text. The scanner gives a null uri if the file was not added, and
        // the intent is still sent.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("video/mp4");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Hey this is the video Share");
        intent.putExtra(Intent.EXTRA_TEXT, downloadCallback.applink);
        downloadCallback.activity.startActivity(Intent.createChooser(intent, "Share"));
    }
}
