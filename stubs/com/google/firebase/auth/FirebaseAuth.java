// Stand-in for Firebase Auth (com.google.firebase.auth), which no registry here serves. It checks no
// password and reaches no server: it only remembers who is signed in, in this process.
package com.google.firebase.auth;

public class FirebaseAuth {

    private static final FirebaseAuth instance = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return instance;
    }

    /** The signed-in user, or null when nobody is signed in. */
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Only clears the user, whereas the library also notifies its auth-state listeners.
     */
    public void signOut() {
        currentUser = null;
    }

    /**
     * Stand-in only: the app's sign-in screen is not part of this code, so the start and the tests
     * sign a user in here.
     */
    public void signInForStandIn(String uid, String displayName) {
        currentUser = new FirebaseUser(uid, displayName);
    }
}
