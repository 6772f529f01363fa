/*
 * Starts the login activity's Gmail sign-in flow when the attached view is tapped.
 */
package synorel.taktak.tok.DetailAccounts;

import android.view.View;

public class SignInClickListener implements View.OnClickListener {
    private final DetailLoginActivity activity;

    public SignInClickListener(DetailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.Sign_in_with_gmail();
    }
}
