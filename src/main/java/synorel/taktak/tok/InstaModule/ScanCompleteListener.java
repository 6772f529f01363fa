package synorel.taktak.tok.InstaModule;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Runs on the scanner's callback thread, which need not be the main thread, so the toast is posted
 * to the main thread; it is shown unconditionally, even when the scan yields no uri.
 */
public final class ScanCompleteListener implements MediaScannerConnection.OnScanCompletedListener {

    public final Context context;

    public ScanCompleteListener(final Context c) {
        // Held for the listener's lifetime; passing an activity keeps it alive until the scanner
        // releases this listener.
        context = c;
    }

    @Override
    public void onScanCompleted(final String path, final Uri uri) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, "Complete", Toast.LENGTH_SHORT).show());
    }
}
