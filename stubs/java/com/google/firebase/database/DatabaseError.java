// Stand-in for Firebase Realtime Database's DatabaseError (not served). The in-process database
// has no access rules and no network, so no read or write of it fails and none is made.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
