/*
 * Makes a tapped view act like the system back key by calling the login activity's back handling.
 */
package synorel.taktak.tok.DetailAccounts;

import android.view.View;

public class BackClickListener implements View.OnClickListener {
    private final DetailLoginActivity activity;

    public BackClickListener(DetailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
