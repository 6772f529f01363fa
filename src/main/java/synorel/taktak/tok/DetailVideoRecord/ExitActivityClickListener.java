/*
 * Closes the posting screen whenever the dialog button it is set on is pressed; which button it
 * was, and the dialog itself, are ignored.
 */
package synorel.taktak.tok.DetailVideoRecord;

import android.content.DialogInterface;

/**
 * OK on the unsupported-device dialog closes the screen.
 */
public class ExitActivityClickListener implements DialogInterface.OnClickListener {

    public final DetailPostVideoActivity activity;

    public ExitActivityClickListener(DetailPostVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
