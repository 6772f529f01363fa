/*
 * Reacts to the Firebase sign-in made with a Facebook token. On success it shows a loader and asks
 * the Graph API for the user's names and email, passing a FacebookProfileCallback that later
 * closes the loader and continues the signup. On failure it closes the loader and shows a toast.
 */
package synorel.taktak.tok.DetailAccounts;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.Profile;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

import synorel.taktak.tok.DetailCommonClass.ProgressLoader;

public class FirebaseAuthListener implements OnCompleteListener<AuthResult> {
    /**
     * Package-visible so that FacebookProfileCallback can reach the activity through this
     * listener.
     */
    final DetailLoginActivity activity;
    private final AccessToken token;
    public FirebaseAuthListener(DetailLoginActivity activity, AccessToken token) {
        this.activity = activity;
        this.token = token;
    }
    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            ProgressLoader.Show_loader(activity,false,false);
            String userId = Profile.getCurrentProfile().getId();
            GraphRequest request = GraphRequest.newMeRequest(token, new FacebookProfileCallback(this, userId));
            Bundle parameters = new Bundle();
            parameters.putString("fields", "last_name,first_name,email");
            request.setParameters(parameters);
            request.executeAsync();
        } else {
            ProgressLoader.cancel_loader();
            Toast.makeText(activity, "Authentication failed.", Toast.LENGTH_SHORT).show();
        }
    }
}
