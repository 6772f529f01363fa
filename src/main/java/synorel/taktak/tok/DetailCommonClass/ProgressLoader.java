package synorel.taktak.tok.DetailCommonClass;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Random;

/**
 * The app's wait dialogs (one spinner, one percentage bar for downloads) and small helpers the
 * screens share.
 */
public class ProgressLoader {

    public static ProgressDialog dialog;
    public static ProgressDialog determinent_dialog;

    public static void Show_loader(Context context, boolean outside_touch, boolean cancleable) {
        cancel_loader();
        dialog = new ProgressDialog(context);
        dialog.setCanceledOnTouchOutside(outside_touch);
        dialog.setCancelable(cancleable);
        dialog.show();
    }

    public static void cancel_loader() {
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    /**
     * A bar from 0 to 100 that Show_loading_progress moves.
     */
    public static void Show_determinent_loader(Context context, boolean outside_touch, boolean cancleable) {
        cancel_determinent_loader();
        determinent_dialog = new ProgressDialog(context);
        determinent_dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        determinent_dialog.setMax(100);
        determinent_dialog.setCanceledOnTouchOutside(outside_touch);
        determinent_dialog.setCancelable(cancleable);
        determinent_dialog.show();
    }

    public static void Show_loading_progress(int percent) {
        if (determinent_dialog != null) {
            determinent_dialog.setProgress(percent);
        }
    }

    public static void cancel_determinent_loader() {
        if (determinent_dialog != null) {
            determinent_dialog.cancel();
            determinent_dialog = null;
        }
    }

    /**
     * The picture as JPEG, base64 encoded, the form the signup call sends it in.
     */
    public static String Bitmap_to_base64(Context context, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * A count for display: below 1000 as it is, then in thousands (K), millions (M) or billions (B)
     * with at most one decimal, cut rather than rounded ("1550" gives "1.5K", "2000000" gives
     * "2M"). Text that is no whole number comes back unchanged.
     */
    public static String GetSuffix(String value) {
        long count;
        try {
            count = Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return value;
        }
        if (count < 1000) {
            return String.valueOf(count);
        }
        String units = "KMB";
        int exp = 0;
        long unit = 1;
        while (exp < units.length() && count / 1000 >= unit) {
            unit *= 1000;
            exp++;
        }
        long tenths = count / (unit / 10);
        return tenths / 10 + (tenths % 10 == 0 ? "" : "." + tenths % 10) + units.charAt(exp - 1);
    }

    /**
     * Ten random letters and digits, for file names.
     */
    public static String getRandomString() {
        String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        Random random = new Random();
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            name.append(chars.charAt(random.nextInt(chars.length())));
        }
        return name.toString();
    }
}
