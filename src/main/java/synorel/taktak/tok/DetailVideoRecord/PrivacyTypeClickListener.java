/*
 * Sets the activity's privacy label to the item the user taps in a list dialog.
 */
package synorel.taktak.tok.DetailVideoRecord;

import android.content.DialogInterface;

/**
 * Shows the privacy type picked in the dialog.
 */
public class PrivacyTypeClickListener implements DialogInterface.OnClickListener {

    public final DetailPostVideoActivity activity;
    public final CharSequence[] items;

    public PrivacyTypeClickListener(DetailPostVideoActivity activity, CharSequence[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items, so items must list the entries in the same order the dialog shows
        // them.
        activity.privcy_type_txt.setText(items[which]);
    }
}
