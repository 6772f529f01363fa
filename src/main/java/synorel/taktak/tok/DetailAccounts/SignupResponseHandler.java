/*
 * Receives the signup server reply, closes the progress loader, then lets the login activity parse
 * the reply.
 */
package synorel.taktak.tok.DetailAccounts;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;
import synorel.taktak.tok.DetailCommonClass.ResponseCallback;

public class SignupResponseHandler implements ResponseCallback {
    private final DetailLoginActivity activity;

    public SignupResponseHandler(DetailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void Responce(String resp) {
        // Closed first, so the loader is gone before parsing begins.
        ProgressLoader.cancel_loader();
        activity.Parse_signup_data(resp);
    }
}
