/*
 * Handles the negative button of the logout confirmation dialog. It only dismisses the dialog and
 * leaves every saved login value unchanged.
 */
package synorel.taktak.tok.InstaModule.Fragment;

import android.content.DialogInterface;

public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final LoginClickListener loginClickListener;

    public DialogCancelListener(LoginClickListener loginClickListener) {
        this.loginClickListener = loginClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
