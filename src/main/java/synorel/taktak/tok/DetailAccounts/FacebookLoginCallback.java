/*
 * Receives the outcome of a Facebook login and routes it: a success hands the access token to the
 * login activity to continue sign-in, while a cancel or an error only shows a short toast.
 */
package synorel.taktak.tok.DetailAccounts;

import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

public class FacebookLoginCallback implements FacebookCallback<LoginResult> {
    private final DetailLoginActivity activity;

    public FacebookLoginCallback(DetailLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        activity.handleFacebookAccessToken(loginResult.getAccessToken());
        Log.d("resp_token",""+loginResult.getAccessToken());
    }

    @Override
    public void onCancel() {
        Toast.makeText(activity, "Login Cancel", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(FacebookException error) {
        // The error text is logged and also put in the toast, so the user sees the reason.
        Log.d("resp",""+error.toString());
        Toast.makeText(activity, "Login Error"+error.toString(), Toast.LENGTH_SHORT).show();
    }
}
