package synorel.taktak.tok.Whps_Module;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File copy for saving statuses, and the media store scans that make a saved or deleted file
 * known to the gallery.
 */
public class MediaFileUtils {

    /**
     * Copies srcPath to dstPath, replacing it; false when the copy fails.
     */
    public static boolean copyFileToOther(String srcPath, String dstPath) {
        // FileOutputStream replaces any existing dstPath, and try-with-resources closes both
        // streams even when a read or write throws.
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dstPath)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            // Any open, read or write failure ends here as false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * kind is "vid" for a video, "img" for an image.
     */
    public static void broadcastUri(Context context, File file, String kind) {
        // Any kind other than "vid", null included, is scanned as an image.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()},
                new String[]{"vid".equals(kind) ? "video/*" : "image/*"}, new ScanCompletedListener());
    }

    public static void refreshMediaStore(Context context, File file) {
        // A null mime type lets the scanner infer it from the file extension, so this works for
        // files of any kind.
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, new ScanCompletedListener());
    }
}
