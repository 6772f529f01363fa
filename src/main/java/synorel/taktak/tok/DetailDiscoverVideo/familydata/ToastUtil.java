/*
 * Shows a short toast with the given text in the given context.
 */
package synorel.taktak.tok.DetailDiscoverVideo.familydata;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public class ToastUtil {

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
