/*
 * Click handler that closes the status-saver activity it was given by calling finish on it,
 * whatever view was clicked.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

public class FinishClickListener implements View.OnClickListener {

    public final WhtsMF_WhatsStatusSaverActivity activity;


    public FinishClickListener(WhtsMF_WhatsStatusSaverActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.finish();
    }
}
