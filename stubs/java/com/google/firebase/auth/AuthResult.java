// Stand-in for Firebase Authentication's sign-in result (see FirebaseAuth): who signed in, how.
package com.google.firebase.auth;

public class AuthResult {
    final String provider;
    final String token;

    AuthResult(String provider, String token) {
        this.provider = provider;
        this.token = token;
    }
}
