/*
 * Dialog button handler that only closes the dialog it is attached to, leaving the viewer, its
 * list and any files unchanged.
 */
package synorel.taktak.tok.Whps_Module;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public final WhtsMF_WhatsStatusShowImageActivity activity;

    public DismissDialogListener(WhtsMF_WhatsStatusShowImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
