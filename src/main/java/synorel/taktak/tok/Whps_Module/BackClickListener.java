/*
 * Routes a click on the view it is set on to the activity's onBackPressed, making that view act as
 * back.
 */
package synorel.taktak.tok.Whps_Module;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    final WhtsMF_WhatsappMainActivity activity;

    public BackClickListener(WhtsMF_WhatsappMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
