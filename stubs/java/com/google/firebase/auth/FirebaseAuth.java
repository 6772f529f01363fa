// Stand-in for Firebase Authentication (a sign-in service, not served): signs in any credential
// that carries a token, at once, as one signed-in user per process; a credential without a token
// fails as the service would refuse it. Only the members the app calls.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {

    private static FirebaseAuth instance;

    private AuthResult currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.token == null || credential.token.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("The supplied auth credential is malformed"));
        }
        currentUser = new AuthResult(credential.provider, credential.token);
        return Tasks.forResult(currentUser);
    }
}
