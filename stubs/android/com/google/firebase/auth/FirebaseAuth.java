/*
 * Stand-in for com.google.firebase.auth.FirebaseAuth (Google's sign-in service, not served as a package here):
 * only the members the app calls. Nobody is signed in through it, so signing out has nothing to end.
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public void signOut() {
    }
}
